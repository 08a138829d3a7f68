/*
 * Maps inflated views to their generated binding classes for the two native-ad layouts and hands
 * other layouts to one dependency mapper. A static table turns each layout resource id into a
 * small internal code. getDataBinder picks a layout from the view's tag, converts it to that code,
 * and builds the matching binding only when the tag matches exactly.
 */
package com.alreno.lanberix;

import android.util.SparseIntArray;
import android.view.View;

import binding.DataBinderMapper;
import binding.DataBindingComponent;
import binding.ViewDataBinding;
import nativeads.LayoutNativeAdBigBinding;
import nativeads.LayoutNativeAdSmallBinding;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unchecked")
public class DataBinderMapperImpl extends DataBinderMapper {

  private static final int LAYOUT_LAYOUTNATIVEADBIG = 1;

  private static final int LAYOUT_LAYOUTNATIVEADSMALL = 2;

  /**
   * Keys are layout resource ids and values are the internal codes above; get returns 0 for an id
   * that is not in the table.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(2);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_native_ad_big, LAYOUT_LAYOUTNATIVEADBIG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_native_ad_small, LAYOUT_LAYOUTNATIVEADSMALL);
  }

  /**
   * The returned list holds one mapper, the base adapters mapper, which is consulted for layouts
   * this class does not know.
   */
  @Override
  public final List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View view) {
    // The layout is chosen from the tag alone: the small-ad tag selects the small layout, and any
    // other tag, including null, selects the big one.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get("layout/layout_native_ad_small_0".equals(view.getTag()) ? R.layout.layout_native_ad_small : R.layout.layout_native_ad_big);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A null tag reaches this check through the big-layout path and fails with this exception
      // instead of returning null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts only its exact tag string, so a tag from another layout or variant
      // throws instead of building the wrong binding.
      switch(localizedLayoutId) {
        case  LAYOUT_LAYOUTNATIVEADBIG: {
          if ("layout/layout_native_ad_big_0".equals(tag)) {
            return new LayoutNativeAdBigBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_native_ad_big is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTNATIVEADSMALL: {
          if ("layout/layout_native_ad_small_0".equals(tag)) {
            return new LayoutNativeAdSmallBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_native_ad_small is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the looked-up code is not positive.
    return null;
  }
}
