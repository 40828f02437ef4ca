/*
 * Wraps an InputConnection so that content committed by an input method is first offered to an
 * InputContentCommitter, and reaches the wrapped connection only when the committer returns false.
 */
package app.ixvenix;

import android.os.Build;
import android.os.Bundle;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;
import android.view.inputmethod.InputContentInfo;

import androidx.annotation.NonNull;

import holder.TypedHolder;

public final class ContentCommitConnection extends InputConnectionWrapper {
    public final InputContentCommitter committer;

    public ContentCommitConnection(@NonNull InputConnection connection, @NonNull InputContentCommitter committer) {
        super(connection, false);
        this.committer = committer;
    }

    @Override
    public final boolean
    commitContent(InputContentInfo info, int flags, Bundle opts) {
        final TypedHolder contentInfo;
        // Below API 25, or when info is null, the committer is given null instead of a holder
        // around the wrapped info.
        if (null != info && Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
            contentInfo = new TypedHolder(6, new InputContentInfoWrapper(info));
        } else {
            contentInfo = null;
        }

        // Short-circuit order matters: the default commit runs only when the committer declines.
        return committer.performCommit(contentInfo, flags, opts)
                || super.commitContent(info, flags, opts);
    }
}
