package com.jallevio.moreapp.ExitAppAllDesigns.Design_2;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import com.jallevio.moreapp.Dialog.AnimatedDialog;
import com.jallevio.moreapp.Dialog.DisplayUtil;
import com.jallevio.moreapp.R;

/**
 * Exit-confirmation dialog of the second design: taps on yes and no go to the listeners set
 * through the chained setters, and every dismiss hides SecondDesignActivity's overlay.
 */
public class SecondDesignDialog extends AnimatedDialog {
    private OnPositiveListener mOnPositiveListener;
    private OnNegativeListener mOnNegativeListener;

    public SecondDesignDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = View.inflate(getContext(), R.layout.second_design_dialog, null);
        setContentView(view);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = (int) (DisplayUtil.getScreenSize(getContext()).x * 0.99);
        getWindow().setAttributes(lp);
        initAnimation();

        view.findViewById(R.id.imgYes).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnPositiveListener != null) {
                    mOnPositiveListener.onClick(SecondDesignDialog.this);
                }
            }
        });
        view.findViewById(R.id.imgNo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnNegativeListener != null) {
                    mOnNegativeListener.onClick(SecondDesignDialog.this);
                }
            }
        });
    }

    @Override
    public void dismiss() {
        SecondDesignActivity.RL_Dialog.setVisibility(View.GONE);
        // With animation on, the window closes when the out-animation ends.
        super.dismiss();
    }

    public SecondDesignDialog setAnimationEnable(boolean enable) {
        mIsShowAnim = enable;
        return this;
    }

    public SecondDesignDialog setPositiveListener(OnPositiveListener listener) {
        mOnPositiveListener = listener;
        return this;
    }

    public SecondDesignDialog setNegativeListener(OnNegativeListener listener) {
        mOnNegativeListener = listener;
        return this;
    }

    public interface OnPositiveListener {
        void onClick(SecondDesignDialog dialog);
    }

    public interface OnNegativeListener {
        void onClick(SecondDesignDialog dialog);
    }
}
