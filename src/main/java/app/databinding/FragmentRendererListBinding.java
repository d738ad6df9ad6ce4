/*
 * Plain holder of the screen's views. They are passed in once through the constructor and read
 * through public final fields. It looks nothing up itself, so whoever builds it must pass every
 * view in the declared order.
 */
package app.databinding;

import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import com.fentalin.app.ui.utils.FentaLinTextView;

/** Views of layout fragment_renderer_list. */
public final class FragmentRendererListBinding {
  public final LinearLayout root;
  public final LinearLayout headerContainer;
  public final RecyclerView otherRendererListRecycleView;
  public final FentaLinTextView otherTvContainer;
  public final ProgressBar progressCircular;
  public final FrameLayout refreshButton;
  public final FentaLinTextView cancelButton;
  public final RecyclerView rendererListRecycleView;
  public final FentaLinTextView whereIsMyTvContainer;

  /**
   * The parameters follow the field order. Several share a type (two RecyclerViews and three
   * FentaLinTextViews), so two swapped arguments still compile and only show up as the wrong view
   * at run time.
   */
  public FragmentRendererListBinding(LinearLayout root, LinearLayout headerContainer,
      RecyclerView otherRendererListRecycleView, FentaLinTextView otherTvContainer,
      ProgressBar progressCircular, FrameLayout refreshButton, FentaLinTextView cancelButton,
      RecyclerView rendererListRecycleView, FentaLinTextView whereIsMyTvContainer) {
    this.root = root;
    this.headerContainer = headerContainer;
    this.otherRendererListRecycleView = otherRendererListRecycleView;
    this.otherTvContainer = otherTvContainer;
    this.progressCircular = progressCircular;
    this.refreshButton = refreshButton;
    this.cancelButton = cancelButton;
    this.rendererListRecycleView = rendererListRecycleView;
    this.whereIsMyTvContainer = whereIsMyTvContainer;
  }
}
