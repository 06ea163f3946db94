/*
 * Inflates the fixed recharge layout and does nothing more: no views are bound and no lifecycle
 * work is done here.
 */
package com.tallevia.ylsp.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tallevia.ylsp.R;
import com.zyt.resources.base.BaseFragment;

public class RechargeFragment extends BaseFragment {
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_recharge,container,false);
    }
}
