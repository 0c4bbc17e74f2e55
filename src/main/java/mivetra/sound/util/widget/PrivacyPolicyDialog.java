/*
 * Builds a modal privacy-policy dialog from a layout, with links in its message made tappable. The
 * dialog has a transparent window background and two buttons. The back key and outside taps are
 * disabled, so it closes only through the agree button or the caller. Callers attach behaviour
 * through the two setters. Only the agree path dismisses the dialog, and only after the caller's
 * listener has run.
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

public class PrivacyPolicyDialog extends Dialog
{
    private Button mViewMoreButton;

    private Button mAgreeButton;

    public PrivacyPolicyDialog(Context context) throws NullPointerException
    {
        super(context);

        LayoutInflater inflater = LayoutInflater.from(context);
        // The layout is inflated without a parent, so the dialog window supplies the container
        // when setContentView is called.
        final View view = inflater.inflate(R.layout.privacy_policy_dialog, null);

        // Make the links clickable
        TextView messageView = view.findViewById(R.id.message);
        messageView.setMovementMethod(LinkMovementMethod.getInstance());

        mViewMoreButton = view.findViewById(R.id.button_view_more);
        mAgreeButton = view.findViewById(R.id.button_agree);

        // Together with setCanceledOnTouchOutside, this stops the back key and outside taps from
        // dismissing the dialog.
        this.setCancelable(false);
        this.setContentView(view);
        this.setCanceledOnTouchOutside(false);

        // Set transparent background
        this.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    /**
     * Replaces any earlier listener. Tapping this button leaves the dialog open.
     */
    public void setViewMoreListener(View.OnClickListener listener)
    {
        mViewMoreButton.setOnClickListener(listener);
    }

    /**
     * Until this is called, the agree button has no listener and tapping it does nothing. A later
     * call replaces the earlier wrapper.
     */
    public void setAgreeListener(final View.OnClickListener agreeListener)
    {
        mAgreeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The caller's listener runs before the dismiss, while the dialog is still
                // showing.
                agreeListener.onClick(view);
                // Dismiss the dialog
                PrivacyPolicyDialog.this.dismiss();
            }
        });
    }
}
