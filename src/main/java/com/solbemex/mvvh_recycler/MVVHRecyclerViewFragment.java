package com.solbemex.mvvh_recycler;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

/**
 * Fragment holding a RecyclerView of builders, with optional progress bar and pull to refresh.
 */
public class MVVHRecyclerViewFragment extends Fragment {
    protected FrameLayout root;
    protected RecyclerView recyclerView;
    protected ProgressBar progressBar;
    protected SwipeRefreshLayout swipeRefreshLayout;

    /**
     * Collects builders, decorations and layout managers given before the view exists, so
     * setupRecyclerView can apply them.
     */
    private List<MVVHRecyclerViewHolderBuilder> mvvhRecyclerViewHolderBuilderList;
    //sometimes this fragment will be decorated with an item decoration or a layout manager
    private RecyclerView.ItemDecoration itemDecoration;
    private RecyclerView.LayoutManager layoutManager;

    public MVVHRecyclerViewFragment() {
        mvvhRecyclerViewHolderBuilderList = new ArrayList<>();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.mvvh_recycler_view_fragment, container, false);
        // A recreated view: the old RecyclerView lets go of the stored layout manager, so
        // setupRecyclerView can attach it to the new one.
        if(recyclerView!=null){
            recyclerView.setLayoutManager(null);
        }
        // Binding must come before setupRecyclerView, which needs recyclerView set.
        ButterKnife.bind(this,view);
        setupRecyclerView();
        return view;
    }

    protected MVVHRecyclerViewAdapter getAdapter(){
        return (MVVHRecyclerViewAdapter) recyclerView.getAdapter();
    }


    /**
     * Sets the adapter with the builders collected so far, the stored item decoration
     * and the stored layout manager, or a linear one if none was set
     */
    private void setupRecyclerView() {
        // The list is created in the constructor, so the first branch is not reached while it
        // stays set.
        if(mvvhRecyclerViewHolderBuilderList==null){
            recyclerView.setAdapter(new MVVHRecyclerViewAdapter(getActivity()));
        } else {
            recyclerView.setAdapter(new MVVHRecyclerViewAdapter(getActivity(), mvvhRecyclerViewHolderBuilderList));
        }
        if(itemDecoration!=null){
            recyclerView.addItemDecoration(itemDecoration);
        }

        if(layoutManager==null){
            recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        } else {
            recyclerView.setLayoutManager(layoutManager);
        }
    }

    /**
     * Before the view is created recyclerView is null and the call throws, so the builder is kept
     * for setupRecyclerView instead.
     */
    public void appendViewHolder(MVVHRecyclerViewHolderBuilder holderBuilder){
        try {
            getAdapter().appendViewHolder(holderBuilder);
        } catch (Exception e){
            mvvhRecyclerViewHolderBuilderList.add(holderBuilder);
        }
    }

    /**
     * Same pattern: without a view the decoration is stored and added later.
     */
    public void addItemDecoration(RecyclerView.ItemDecoration itemDecoration){
        try {
            recyclerView.addItemDecoration(itemDecoration);
        } catch (Exception e){
            this.itemDecoration = itemDecoration;
        }
    }

    /**
     * Same pattern: stored until the view exists.
     */
    public void setLayoutManager(RecyclerView.LayoutManager layoutManager){
        try {
            recyclerView.setLayoutManager(layoutManager);
        } catch (Exception e){
            this.layoutManager = layoutManager;
        }
    }

    /**
     * Replaces the first child of root with a swipe layout that holds its own RecyclerView, then
     * rebuilds the adapter on it.
     */
    protected void enableSwipeRefresh(){
        try {
            root.removeViewAt(0);
            swipeRefreshLayout = (SwipeRefreshLayout) LayoutInflater
                    .from(getActivity()).inflate(R.layout.swipe_refresh_layout, null);
            root.addView(swipeRefreshLayout,0);
            swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    onSwipeRefresh();
                }
            });
            // The removed RecyclerView lets go of the stored layout manager before the new one
            // takes it; recyclerView then points at the new view, so later adapter calls go to it.
            recyclerView.setLayoutManager(null);
            recyclerView = swipeRefreshLayout.findViewById(R.id.swipe_refresh_recycler_view);
            // The new adapter starts from the stored builder list, so items appended through the
            // old adapter are not carried over.
            setupRecyclerView();
        } catch (Exception e){
            Log.e(getClass().getName(), "Fragment has not been attached yet. Use this after its view has been created");
        }
    }

    /*
    hook for subclasses, called when the user pulls to refresh after enableSwipeRefresh()
     */
    protected void onSwipeRefresh(){
    }

    /**
     * Works only after enableSwipeRefresh; otherwise the null layout throws and only a log line
     * results.
     */
    protected void setRefreshing(boolean refreshing){
        try {
            swipeRefreshLayout.setRefreshing(refreshing);
        } catch (Exception e){
            Log.e(getClass().getName(), "Fragment has not been attached yet. Use this after its view has been created");
        }
    }

    protected void setProgressBarVisible(boolean visible){
        try{
            if(visible){
                progressBar.setVisibility(View.VISIBLE);
            } else {
                progressBar.setVisibility(View.GONE);
            }
        } catch (Exception e){
            Log.e(getClass().getName(), "Fragment has not been attached yet. Use this after its view has been created");
        }

    }

}
