/*
 * Turns a drag on the overlay's anchor view into pull-down panels. On down it stores the start
 * point on the service and resets the deepest Y and the search flag. On move, the start X chooses
 * which panel follows the finger, or it arms search. On up it opens or closes the control center
 * and notification center from how far the panel came down and how far the finger rose back, or it
 * starts search.
 */
package notification.overlay;

import android.view.MotionEvent;
import android.view.View;

import com.example.search.SearchActivity;
import com.model.creative.launcher.setting.data.SettingData;
import com.model.creative.notificationtoolbar.NotificationCenterView;
import com.model.creative.notificationtoolbar.OverlayService;

public final class OverlayTouchListener implements android.view.View.OnTouchListener {
  public final OverlayService service;

  public OverlayTouchListener(OverlayService service) {
    this.service = service;
  }

  @Override
  public boolean onTouch(View v, MotionEvent event) {
    // Without an anchor there is no width to split into zones, so the touch is left unhandled.
    if (service.anchorView == null) {
      return false;
    }
    float rawY;
    float offsetY;
    switch (event.getAction()){
      case MotionEvent.ACTION_DOWN: {
        // The start point, maxY and searchArmed are kept on the service so later MOVE and UP
        // events of the same gesture read them.
        service.downX = event.getRawX();
        service.downY = event.getRawY();
        service.maxY = 0;
        service.searchArmed = false;
        break;
      }
      case MotionEvent.ACTION_MOVE: {
        rawY = event.getRawY();
        // How far the finger has moved below the point where it went down.
        offsetY = rawY - service.downY;
        if (service.maxY < rawY) {
          service.maxY = rawY;
        }
        // Left two fifths pull the notification center, the middle fifth arms search, the rest pulls the control center
        if (service.downX <= service.anchorView.getWidth() / 5.0f * 2.0f) {
          NotificationCenterView currentNotificationCenterView = service.notificationCenterView;
          if (currentNotificationCenterView == null) {
            return true;
          }
          if (currentNotificationCenterView.getVisibility() != View.VISIBLE) {
            currentNotificationCenterView.setVisibility(View.VISIBLE);
          }
          // The panel starts one full height above and follows the finger; with height 1000 and a
          // 300 px drag, the translation is 300 - 1000 = -700.
          currentNotificationCenterView.setTranslationY(offsetY + (-currentNotificationCenterView.getHeight()));
          return true;
        } else if (service.downX <= (service.anchorView.getWidth() / 5.0f) * 3.0f) {
          service.searchArmed = true;
          return true;
        } else {
          // When the control center is disabled in settings, the drag is still consumed but moves
          // nothing.
          if (!SettingData.getLauncherControlCenterEnable(service)) {
            return true;
          }
          View controlCenterContainerView = service.controlCenterView;
          if (controlCenterContainerView == null) {
            return true;
          }
          if (controlCenterContainerView.getVisibility() != View.VISIBLE) {
            service.controlCenterView.setVisibility(View.VISIBLE);
          }
          service.controlCenterView.setTranslationY(offsetY + (-service.controlCenterView.getHeight()));
          return true;
        }
      }
      // Every MOVE path returns inside its block, so only a real ACTION_UP reaches this case.
      case MotionEvent.ACTION_UP: {
        if (service.controlCenterView != null) {
          // The panel opens only if it came below three quarters of its hidden offset and the
          // finger rose back less than an eighth of its height; for height 800, the translation
          // must exceed -600 and maxY - y must be under 100.
          if (service.controlCenterView.getTranslationY() > (-service.controlCenterView.getHeight()) / 4.0f * 3.0f &&
                  service.maxY - event.getY() < (service.controlCenterView.getHeight()) / 8.0f) {
            service.controlCenterView.setPanelVisible(true);
          } else {
            service.controlCenterView.setPanelVisible(false);
          }
        }
        float upDeltaX = event.getX() - service.downX;
        float upDeltaY = event.getY() - service.downY;
        // Search starts only if armed, the sideways drift is under the anchor's height and the
        // drag went down more than that height.
        if (service.searchArmed && Math.abs(upDeltaX) < service.anchorView.getHeight() && upDeltaY > service.anchorView.getHeight()) {
          SearchActivity.startSearch(service, false, false);
          service.searchArmed = false;
          // Returning here skips the notification center check, so that panel keeps its current
          // state.
          return true;
        }
        NotificationCenterView currentNotificationCenterView2 = service.notificationCenterView;
        if (currentNotificationCenterView2 == null) {
          return true;
        }
          if (currentNotificationCenterView2.getTranslationY() > (-currentNotificationCenterView2.getHeight()) / 4.0f * 3.0f &&
                  service.maxY - event.getY() < (currentNotificationCenterView2.getHeight()) / 8.0f) {
            currentNotificationCenterView2.setShown(true);
            return true;
          }
        // Any other release, such as a short pull or a flick back up, hides the notification
        // center.
        currentNotificationCenterView2.setShown(false);
        break;
      }
    }
    return true;
  }
}
