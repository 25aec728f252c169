package platform.compat;

import android.view.MotionEvent;
import android.view.View;

import com.inmobi.ads.rendering.InMobiAdActivity;

public final class ActivityTouchListener implements View.OnTouchListener {
   public final int kind;
   public final InMobiAdActivity activity;

   public ActivityTouchListener(InMobiAdActivity activity, int kind) {
      this.kind = kind;
      this.activity = activity;
   }

   @Override
   public final boolean onTouch(View view, MotionEvent event) {
      boolean handled;
      // kind picks one of four handlers; any value other than 0, 1 or 2 goes to the last.
      switch(this.kind) {
      case 0:
         handled = InMobiAdActivity.a(this.activity, view, event);
         break;
      case 1:
         handled = InMobiAdActivity.b(this.activity, view, event);
         break;
      case 2:
         handled = InMobiAdActivity.c(this.activity, view, event);
         break;
      default:
         handled = InMobiAdActivity.d(this.activity, view, event);
      }

      // Returned as whether the touch was consumed.
      return handled;
   }
}
