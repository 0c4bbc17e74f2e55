/*
 * Rating prompt dialog that back presses and outside taps cannot close: the not-now button simply
 * dismisses it, while the rate button runs the caller's listener and then dismisses. Until
 * setRateListener is called, tapping rate does nothing.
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

public class RateUsDialog extends Dialog {

  private Button mCancelButton;
  private Button mRateButton;

  public RateUsDialog(Context context) {
    super(context);

    View view = LayoutInflater.from(context).inflate(R.layout.rate_us_dialog, null);
    TextView messageView = view.findViewById(R.id.message);
    // Lets links in the message text respond to taps.
    messageView.setMovementMethod(LinkMovementMethod.getInstance());
    mCancelButton = view.findViewById(R.id.button_not_now);
    mCancelButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        RateUsDialog.this.dismiss();
      }
    });
    mRateButton = view.findViewById(R.id.button_rate);
    setCancelable(false);
    setContentView(view);
    setCanceledOnTouchOutside(false);
    // Transparent window so only the layout's own background shows.
    getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
  }

  public void setRateListener(final View.OnClickListener rateListener) {
    mRateButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        // The listener runs first; if it throws, dismiss is skipped and the dialog stays open.
        rateListener.onClick(view);
        dismiss();
      }
    });
  }

}
