/*
 * Feeds a list view with rows built from a list of Player records, one row per player in list
 * order. Each row shows the 1-based position as a place number, then the player's name, number and
 * total value. Row views are inflated once and reused through a ViewHolder kept in the view's tag.
 * A separate selected index is kept and toggled by setSelected, which asks the list to redraw.
 */
package ru.bp.videopokerjackpot.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

import ru.bp.videopokerjackpot.R;
import ru.bp.videopokerjackpot.tables.Player;

public class AdapterBest extends BaseAdapter {

    private LayoutInflater mInflater;
    private Context mContext;
    ArrayList<Player> players;
    /**
     * -1 means no row is selected.
     */
    private int selected = -1;


    public AdapterBest(Context context, ArrayList<Player> players) {
        mInflater = LayoutInflater.from(context);
        mContext = context;
        this.players = players;
    }


    @Override
    public int getCount() {
        return players.size();
    }

    @Override
    public Player getItem(int i) {
        return players.get(i);
    }

    public ArrayList<Player> getItem() {
        return players;
    }

    @Override
    public long getItemId(int i) {
        // Every row reports the same id, 0.
        return 0;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        ViewHolder holderView;

        // A null view means no recycled row is available, so a new one is inflated and its text
        // views are looked up once and cached in the tag.
        if (view == null) {
            view = mInflater.inflate(R.layout.adapter_best, viewGroup, false);

            //инициализируем ViewHolder
            holderView = new ViewHolder();

            //ссылка для кеширования
            holderView.textViewPlace = view.findViewById(R.id.textViewPlace);
            holderView.textViewName = view.findViewById(R.id.textViewName);
            holderView.textViewNumber = view.findViewById(R.id.textViewNumber);
            holderView.textViewTotalValue = view.findViewById(R.id.textViewTotalValue);
            view.setTag(holderView);

        } else {
            holderView = (ViewHolder) view.getTag();
        }

        // Place is position plus one, so the first player shows as 1.
        holderView.textViewPlace.setText(String.valueOf(position + 1));

        holderView.textViewName.setText(players.get(position).namePlayer);

        holderView.textViewNumber.setText(String.valueOf(players.get(position).numberPlayer));

        holderView.textViewTotalValue.setText(String.valueOf(players.get(position).totalValuePlayer));

        return view;
    }

    public void setSelected(int selected) {
        // Selecting the same index twice clears the selection back to -1; for example,
        // setSelected(2) called twice leaves -1.
        if (this.selected == selected) {
            this.selected = -1;
        } else {
            this.selected = selected;
        }
        notifyDataSetChanged();
    }

    public int getSelected() {
        return selected;
    }

    /**
     * Replaces the list reference without calling notifyDataSetChanged, so the caller has to do
     * that for the view to refresh.
     */
    public void setItem(ArrayList<Player> item) {
        players = item;
    }

    public ArrayList<Player> getPlayers() {
        return players;
    }

    // ссылки на элементы строки списка
    static class ViewHolder {
        TextView textViewPlace;
        TextView textViewName;
        TextView textViewNumber;
        TextView textViewTotalValue;
    }
}
