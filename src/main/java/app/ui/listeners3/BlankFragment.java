/*
 * Shows the fragment_blank layout with ButterKnife view bindings, on top of the shared cart
 * fragment base; the binding made in onCreateView is released in onDestroyView.
 */
package app.ui.listeners3;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.melvalin.client.R;

@SuppressLint({"NonConstantResourceId"})
public class BlankFragment extends app.base.BaseCartFragment {
  public Unbinder unbinder;
  
  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    super.onCreateView(inflater, container, savedInstanceState);
    // The layout is inflated with a null parent, so layout parameters from the container are not
    // applied to its root.
    View view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_blank, null);
    this.unbinder = ButterKnife.bind(this, view);
    return view;
  }
  
  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // The unbinder is set only in onCreateView, so this depends on that method having run first.
    this.unbinder.unbind();
  }
}
