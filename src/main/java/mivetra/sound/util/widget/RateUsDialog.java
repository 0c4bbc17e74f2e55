/*
 * Builds a modal rate-us dialog from a layout, with tappable links in its message and a
 * transparent window background. The back key and outside taps are disabled. The not-now button
 * dismisses the dialog by itself. The rate button does nothing until setRateListener wraps the
 * caller's listener, which runs before the dialog is dismissed.
 */
package mivetra.sound.util.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import mivetra.sound.R;

public class RateUsDialog extends Dialog
{
    private Button mRateButton;
    private Button mCancelButton;

    public RateUsDialog(Context context)
    {
        super(context);

        LayoutInflater inflater = LayoutInflater.from(context);
        // The layout is inflated without a parent; the dialog window supplies the container when
        // setContentView is called.
        final View view = inflater.inflate(R.layout.rate_us_dialog, null);

        // Make the links clickable
        TextView messageView = view.findViewById(R.id.message);
        messageView.setMovementMethod(LinkMovementMethod.getInstance());

        mCancelButton = view.findViewById(R.id.button_not_now);
        // The not-now button closes the dialog without notifying the caller, so a caller cannot
        // tell a decline apart from never seeing the dialog.
        mCancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                RateUsDialog.this.dismiss();
            }
        });

        mRateButton = view.findViewById(R.id.button_rate);

        // Back presses and outside taps are ignored, so only the two buttons, or the caller, can
        // close the dialog.
        this.setCancelable(false);
        this.setContentView(view);
        this.setCanceledOnTouchOutside(false);
        // Set transparent background
        this.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    /**
     * Each call replaces the previous wrapper; a listener set only through this method makes the
     * rate button close the dialog.
     */
    public void setRateListener(final View.OnClickListener rateListener)
    {
        mRateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The caller's listener runs first, while the dialog is still showing, and the
                // dismiss follows.
                rateListener.onClick(view);
                RateUsDialog.this.dismiss();
            }
        });
    }
}
