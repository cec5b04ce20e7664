/*
 * Builds a two-column image grid: initView sets a GridLayoutManager and a spacing decoration,
 * fills imageList with five drawable IDs, then hands that same list to GalleryAdapter. Spacing is
 * converted from dp to pixels before the decoration is created.
 */
package com.quararex.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quararex.R;
import com.quararex.adapter.GalleryAdapter;
import com.quararex.decoration.GridSpacingItemDecoration;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class GalleryFragment extends Fragment {
    
    private static final String TAG = "GalleryFragment";
    
    private RecyclerView rvGallery;
    private GalleryAdapter galleryAdapter;
    private List<Integer> imageList;
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, 
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_gallery, container, false);
        initView(view);
        return view;
    }
    
    private void initView(View view) {
        rvGallery = view.findViewById(R.id.rv_gallery);
        
        // 设置网格布局，2列
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 2);
        rvGallery.setLayoutManager(gridLayoutManager);
        
        // 添加网格间距装饰器
        int spacing = dp2px(10); // 10dp间距
        // Passes the same column count, 2, as the layout manager, along with the spacing converted
        // to pixels.
        rvGallery.addItemDecoration(new GridSpacingItemDecoration(2, spacing, false));
        
        // 初始化图片数据
        initImageData();
        
        // 设置适配器
        galleryAdapter = new GalleryAdapter(imageList);
        galleryAdapter.setOnImageClickListener(new GalleryAdapter.OnImageClickListener() {
            @Override
            public void onImageClick(int imageResource, int position) {
                getContext();
            }
        });
        // initImageData runs before the adapter is built because the adapter keeps the list
        // reference it receives; a null list would show zero items.
        rvGallery.setAdapter(galleryAdapter);
    }
    
    private void initImageData() {
        // A new list on every call, so recreating the view does not duplicate entries.
        imageList = new ArrayList<>();
        // 添加图片资源
        imageList.addAll(Arrays.asList(
            R.drawable.b1, R.drawable.b2, R.drawable.b3,
            R.drawable.b4, R.drawable.b5
        ));
    }
    
    private int dp2px(int dp) {
        if (getContext() != null) {
            // Adding 0.5 before the cast rounds to nearest: 10 dp at density 2.75 gives 27.5 + 0.5
            // = 28.0, so 28 px.
            return (int) (dp * getContext().getResources().getDisplayMetrics().density + 0.5f);
        }
        // Without a context the dp value is returned unchanged as the pixel count.
        return dp;
    }
}
