/*
 * Turns content committed by an input method into a ClipData payload and delivers it to a view
 * through ViewSupport.receiveContent. performCommit may request read permission on the URI, copies
 * the options with the raw InputContentInfo added, builds the clip from the content's description
 * and URI, and picks a builder by platform level. It returns true only when receiveContent hands
 * back null, which makes the wrapping connection skip its default commit.
 */
package app.ixvenix;

import android.content.ClipData;
import android.content.ClipDescription;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputContentInfo;

import androidx.annotation.NonNull;

import callbacks.CommitListener;
import holder.TypedHolder;
import viewsupport.ContentBuilder;
import viewsupport.LegacyContentBuilder;
import viewsupport.PlatformContentBuilder;
import viewsupport.ViewSupport;

public final class InputContentCommitter implements CommitListener {
    public final Object view;
    public InputContentCommitter(@NonNull Object view) {
        this.view = view;
    }

    public final boolean performCommit(TypedHolder inputContentInfoCompat, int flags, Bundle opts) {
        final View view = (View)this.view;
        // flag bit 1 asks for read permission on the content URI
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1
                && (flags & 1) != 0) {
            try {
                ((InputContentInfoInterface) inputContentInfoCompat.value).requestPermission();
            } catch (Exception e) {
                Log.w("InputConnectionCompat", "Can't insert content from IME; requestPermission() failed", e);
                // A failed permission request returns false, so the wrapped connection still gets
                // to try the commit.
                return false;
            }
            // The options are copied instead of changed, so the caller's bundle is left as it was.
            opts = opts == null ? new Bundle() : new Bundle(opts);
            opts.putParcelable(
                    "androidx.core.view.extra.INPUT_CONTENT_INFO",
                    (InputContentInfo) ((InputContentInfoInterface) inputContentInfoCompat.value).unwrap()
            );
        }
        ClipDescription description = ((InputContentInfoInterface) inputContentInfoCompat.value).getDescription();
        ClipData.Item item = new ClipData.Item(((InputContentInfoInterface) inputContentInfoCompat.value).getContentUri());
        ClipData clip = new ClipData(description, item);
        ContentBuilder builder;
        // API 31 and up use the platform builder and older levels the legacy one, both built from
        // the same clip.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            builder = new PlatformContentBuilder(clip, 2);
        } else {
            builder = new LegacyContentBuilder(clip, 2);
        }
        // The link URI may be null; it is passed to the builder as is, together with the extras.
        builder.setLinkUri(((InputContentInfoInterface) inputContentInfoCompat.value).getLinkUri());
        builder.setExtras(opts);
        return ViewSupport.receiveContent(view, builder.build()) == null;
    }
}
