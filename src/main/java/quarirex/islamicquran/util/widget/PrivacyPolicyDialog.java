/*
 * Shows the privacy policy layout in a dialog that back presses and outside taps cannot close.
 * Callers attach handlers to its view-more and agree buttons; only the agree handler is wrapped so
 * the dialog dismisses itself after it runs.
 */
package quarirex.islamicquran.util.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import quarirex.islamicquran.R;

public class PrivacyPolicyDialog extends Dialog {

  private Button mViewMoreButton;
  private Button mAgreeButton;

  public PrivacyPolicyDialog(Context context) throws NullPointerException {
    super(context);

    View view = LayoutInflater.from(context).inflate(R.layout.privacy_policy_dialog, null);
    TextView messageView = view.findViewById(R.id.message);
    // Makes links inside the message text tappable.
    messageView.setMovementMethod(LinkMovementMethod.getInstance());

    mViewMoreButton = view.findViewById(R.id.button_view_more);
    mAgreeButton = view.findViewById(R.id.button_agree);

    setCancelable(false);
    setContentView(view);
    setCanceledOnTouchOutside(false);
    // A transparent window background lets the inflated layout draw its own edges instead of the
    // default dialog frame.
    getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
  }

  /**
   * The dialog stays open after this handler runs.
   */
  public void setViewMoreListener(View.OnClickListener viewMoreListener) {
    mViewMoreButton.setOnClickListener(viewMoreListener);
  }

  public void setAgreeListener(final View.OnClickListener agreeListener) {
    mAgreeButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        agreeListener.onClick(view);
        dismiss();
      }
    });
  }

}
