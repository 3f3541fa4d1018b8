package bratalin.mobilenumber.CommomAllApp;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.jallevio.moreapp.Dialog.AnimatedDialog;

import bratalin.mobilenumber.R;

/**
 * The exit prompt: a title, a text and two buttons with the words given, shown and dismissed with
 * the SDK dialogs' animations (AnimatedDialog).
 */
public class ExitAppDialog extends AnimatedDialog {
    private int mDialogType;
    private CharSequence mTitle, mContent, mPositiveText, mNegativeText;
    private OnPositiveListener mOnPositiveListener;
    private OnNegativeListener mOnNegativeListener;

    public ExitAppDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.exit_app_dialog);
        initAnimation();
        ((TextView) findViewById(R.id.tvTitle)).setText(mTitle);
        ((TextView) findViewById(R.id.tvContent)).setText(mContent);
        Button positive = findViewById(R.id.btnPositive);
        Button negative = findViewById(R.id.btnNegative);
        positive.setText(mPositiveText);
        negative.setText(mNegativeText);
        positive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mOnPositiveListener.onClick(ExitAppDialog.this);
            }
        });
        negative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mOnNegativeListener.onClick(ExitAppDialog.this);
            }
        });
    }

    public ExitAppDialog setDialogType(int type) {
        mDialogType = type;
        return this;
    }

    public ExitAppDialog setAnimationEnable(boolean enable) {
        mIsShowAnim = enable;
        return this;
    }

    public ExitAppDialog setTitleText(CharSequence title) {
        mTitle = title;
        return this;
    }

    public ExitAppDialog setContentText(CharSequence content) {
        mContent = content;
        return this;
    }

    public ExitAppDialog setPositiveListener(CharSequence text, OnPositiveListener listener) {
        mPositiveText = text;
        mOnPositiveListener = listener;
        return this;
    }

    public ExitAppDialog setNegativeListener(CharSequence text, OnNegativeListener listener) {
        mNegativeText = text;
        mOnNegativeListener = listener;
        return this;
    }

    public interface OnPositiveListener {
        void onClick(ExitAppDialog dialog);
    }

    public interface OnNegativeListener {
        void onClick(ExitAppDialog dialog);
    }
}
