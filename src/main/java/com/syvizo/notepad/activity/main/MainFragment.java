/*
 * Hosts the main note list. onCreateView inflates the layout, wires the create button and the
 * recycle notice banner, and attaches a NotepadAdapter that also receives the empty image and
 * divider views. updateEmptyState switches the adapter between the home list (mode 0) and other
 * modes, toggling the create button and the ad view. In recycle mode it also shows the banner
 * until the user dismisses it, which stores recycle_toast as false. onResume refreshes the list
 * and requests an ad.
 */
package com.syvizo.notepad.activity.main;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.syvizo.notepad.activity.adapter.NotepadAdapter;
import com.syvizo.notepad.database.Data;
import com.syvizo.notepad.util.PrefsUtil;

import fresh.notes.googleplay.R;

import java.util.List;

public class MainFragment extends Fragment {

    private NotepadAdapter adapter;
    private AdView adView;
    private View createButton;
    private View divider;
    private ImageView emptyImage;
    private RecyclerView recyclerView;
    View topBanner;

    /**
     * Like the other adapter-backed methods, valid only after onCreateView has created the
     * adapter.
     */
    public List getNoteList() {
        return adapter.getNotes();
    }

    public NotepadAdapter getAdapter() {
        return adapter;
    }

    /**
     * adView stays null until onCreateView inflates the layout, so earlier calls are skipped.
     */
    protected void loadAd() {
        if (adView != null) {
            adView.loadAd(new AdRequest.Builder().build());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        View view = inflater.inflate(R.layout.fragment_main, container, false);
        createButton = view.findViewById(R.id.item_create);
        view.findViewById(R.id.item_create).setOnClickListener(new CreateClickListener(this));
        emptyImage = (ImageView) view.findViewById(R.id.item_empty);
        divider = view.findViewById(R.id.item_line);
        adView = (AdView) view.findViewById(R.id.adView);
        recyclerView = (RecyclerView) view.findViewById(R.id.item_list);
        topBanner = view.findViewById(R.id.item_top);
        topBanner.setOnClickListener(new RecycleToastClickListener(this));
        topBanner.setVisibility(View.GONE);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(linearLayoutManager);
        adapter = new NotepadAdapter(getActivity(), emptyImage, divider);
        recyclerView.setAdapter(adapter);
        // The list starts scrolled to the adapter's position for the current time in milliseconds.
        linearLayoutManager.scrollToPosition(adapter.positionForTime(System.currentTimeMillis()));
        return view;
    }

    public void refresh() {
        adapter.refreshCurrent();
    }

    public void updateEmptyState(int mode) {
        // Nonzero modes hide the create button and show the ad; mode 0 does the reverse.
        if (mode != 0) {
            adapter.setMode(mode);
            createButton.setVisibility(View.GONE);
            adView.setVisibility(View.VISIBLE);
        } else {
            adapter.showHome();
            createButton.setVisibility(View.VISIBLE);
            adView.setVisibility(View.GONE);
        }
        // In recycle mode the banner is shown while recycle_toast is true (the default) and is
        // otherwise left as it is; every other mode hides it.
        if (mode == Data.RECYCLE) {
            boolean showRecycleToast = PrefsUtil.getPreferences(getActivity()).getBoolean("recycle_toast", true);
            if (showRecycleToast) {
                topBanner.setVisibility(View.VISIBLE);
                return;
            }
            return;
        }
        topBanner.setVisibility(View.GONE);
    }

    public void search(String keyword, boolean picFilter, boolean colorFilter, boolean warnFilter) {
        // Example: the keyword "buy milk" reaches the adapter as "buy%milk".
        adapter.search(keyword.replace(" ", "%"), picFilter, colorFilter, warnFilter);
    }

    public void setCreateButtonVisibility(int visibility) {
        // Hiding always applies, but showing applies only in home mode, so the create button stays
        // hidden over the other modes.
        if (visibility != View.VISIBLE || adapter.isHomeMode()) {
            createButton.setVisibility(visibility);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshing on each resume picks up changes made while the fragment was not visible.
        adapter.refreshCurrent();
        loadAd();
    }
}
