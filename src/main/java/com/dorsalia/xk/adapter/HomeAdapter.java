/*
 * Binds a list of string maps to a RecyclerView grid, one item_home_list row per map. ViewHolder
 * looks up the row's three views once, when onCreateViewHolder inflates the row. onBindViewHolder
 * then fills them from the map at that position: Glide loads the "Icon" value into the image, and
 * a click passes the adapter's context and the map's "Name" value to HomeFragment.ShowBottom1.
 */
package com.dorsalia.xk.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.dorsalia.xk.R;
import com.dorsalia.xk.fragment.HomeFragment;

import java.util.List;
import java.util.Map;

/**
 * The hero grid: each item shows the hero's image ("Icon") and name ("Name"); a tap opens the
 * hero menu.
 */
public class HomeAdapter extends RecyclerView.Adapter<HomeAdapter.ViewHolder> {
    /**
     * Held as passed, not copied; getItemCount and onBindViewHolder both read it, so it must not
     * be null, and changes to it show only once the adapter is told of them.
     */
    List<Map<Object, String>> list;
    Context mContext;

    public HomeAdapter(List<Map<Object, String>> list, Context mContext) {
        this.list = list;
        this.mContext = mContext;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_list, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // hero is final so the click listener below can capture it; each bind sets a new listener
        // for the row's current map, replacing the one left from any earlier position the recycled
        // row showed.
        final Map<Object, String> hero = list.get(position);
        Glide.with(mContext).load(hero.get("Icon")).into(holder.item_home_img);
        holder.item_home_text.setText(hero.get("Name"));
        holder.item_hoem_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                HomeFragment.ShowBottom1(mContext, hero.get("Name"));
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout item_hoem_layout;
        private ImageView item_home_img;
        private TextView item_home_text;

        public ViewHolder(View view) {
            super(view);
            item_hoem_layout = view.findViewById(R.id.item_hoem_layout);
            item_home_img = view.findViewById(R.id.item_home_img);
            item_home_text = view.findViewById(R.id.item_home_text);
        }
    }
}
