package app.ui.listeners3;

import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

import com.melvalin.client.fragment.FragmentHome;

public class HomeDrawerListener implements DrawerLayout.d_2 {
  public final FragmentHome home;
  
  public HomeDrawerListener(FragmentHome home) {
    this.home = home;
  }
  
  @Override
  public void a(View view) {}
  
  /**
   * Resets the drawer content to the main slider and hides the language and areas panels. This is
   * skipped when the fragment is detached.
   */
  @Override
  public void b(View view) {
    if (!this.home.isAdded())
      return; 
    this.home.llViewLanguageSelectionSlider.setVisibility(8);
    this.home.llViewAreasSlider.setVisibility(8);
    this.home.llViewMainSlider.setVisibility(0);
  }
  
  @Override
  public void c(int state) {}
  
  @Override
  public void d(View view, float offset) {}
}
