/*
 * Shows several colour picker cards and a main colour wheel, each of which opens the same activity
 * named by class string through an explicit Intent. initViews fills the card fields first, and
 * setupClickListeners then attaches one shared listener to them, so the two calls must keep that
 * order.
 */
package com.quararex.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;

import com.quararex.R;

public class ColorPickerFragment extends Fragment {
    
    private CardView cardDefaultColorPicker, cardAlphaColorPicker, cardSquareColorPicker, cardCustomColor, cardShowActivity;
    private View mainColorWheel;
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, 
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_color_picker, container, false);
        initViews(view);
        // Must follow initViews, since the listeners are attached to the card fields it assigns.
        setupClickListeners();
        return view;
    }
    
    private void initViews(View view) {
        mainColorWheel = view.findViewById(R.id.main_color_wheel);
        
        cardDefaultColorPicker = view.findViewById(R.id.card_default_color_picker);
        cardAlphaColorPicker = view.findViewById(R.id.card_alpha_color_picker);
        cardSquareColorPicker = view.findViewById(R.id.card_square_color_picker);
        cardCustomColor = view.findViewById(R.id.card_custom_color);
        cardShowActivity = view.findViewById(R.id.card_show_activity);
    }
    
    private void setupClickListeners() {
        // One listener is shared by all cards, so every card opens the same screen whichever was
        // tapped.
        View.OnClickListener colorPickerClickListener = v -> {
            // 跳转到颜色选择器Activity - 使用显式Intent
            Intent intent = new Intent();
            // setClassName with a Context resolves the class inside this app's package, so the
            // target activity must be declared in this app's manifest.
            intent.setClassName(getContext(), "com.jaredrummler.android.colorpicker.demo.MainActivity");
            startActivity(intent);
        };
        
        cardDefaultColorPicker.setOnClickListener(colorPickerClickListener);
        cardAlphaColorPicker.setOnClickListener(colorPickerClickListener);
        cardSquareColorPicker.setOnClickListener(colorPickerClickListener);
        cardCustomColor.setOnClickListener(colorPickerClickListener);
        cardShowActivity.setOnClickListener(colorPickerClickListener);
        // main_color_wheel is looked up but may be absent from the layout; when absent it simply
        // gets no listener.
        if (mainColorWheel != null) {
            mainColorWheel.setOnClickListener(colorPickerClickListener);
        }
    }
}
