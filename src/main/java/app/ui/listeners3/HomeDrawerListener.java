/*
 * Resets the home drawer's panels when the drawer closes by hiding the language and area panels
 * and showing the main panel, so the next opening starts from the main panel. Opening, sliding and
 * state changes are ignored.
 */
package app.ui.listeners3;

import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

import com.melvalin.client.fragment.FragmentHome;

public class HomeDrawerListener implements DrawerLayout.DrawerListener {
  public final FragmentHome home;
  
  public HomeDrawerListener(FragmentHome home) {
    this.home = home;
  }
  
  @Override
  public void onDrawerOpened(View view) {}
  
  @Override
  public void onDrawerClosed(View view) {
    // Does nothing once the fragment is no longer added to its activity.
    if (!this.home.isAdded())
      return; 
    this.home.llViewLanguageSelectionSlider.setVisibility(View.GONE);
    this.home.llViewAreasSlider.setVisibility(View.GONE);
    this.home.llViewMainSlider.setVisibility(View.VISIBLE);
  }
  
  @Override
  public void onDrawerStateChanged(int state) {}
  
  @Override
  public void onDrawerSlide(View view, float offset) {}
}
