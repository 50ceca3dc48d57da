/*
 * Data-binding mapper that produces no bindings of its own: both getDataBinder overloads return
 * null after an optional tag check, layout ids come from the LabelMap.labels table and BR ids are
 * named through IconShapeKeys.names. Two other modules' mappers are listed as dependencies.
 */
package com.welrovan.editlib;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.editor.IconShapeKeys;
import app.editor.LabelMap;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Empty as filled here, so get returns SparseIntArray's default 0 for any layout id and the tag
   * checks below are skipped.
   */
  public static final SparseIntArray bindingIds;

  static  {
    SparseIntArray textArray = new SparseIntArray(0);
    bindingIds = textArray;
  }

  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    int intId = bindingIds.get(layoutId);
    if (intId > 0){
      final Object tag = view.getTag();
      if (tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    // A null or empty array returns null before views[0] is read.
    if (views == null || views.length == 0){
      return null;
    }
    int intId = bindingIds.get(layoutId);
    if (intId > 0) {
      final Object tag = views[0].getTag();
      if (tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public final int getLayoutId(String tag) {
    // A null tag or a tag missing from LabelMap.labels both give 0.
    if (tag == null) {
      return 0;
    }
    Object tmpVal = LabelMap.labels.get(tag);
    return tmpVal == null ? 0 : (Integer) tmpVal;
  }

  @Override
  public final String convertBrIdToString(int localId) {
    return (String) IconShapeKeys.names.get(localId);
  }

  @Override
  public final List<DataBinderMapper> collectDependencies() {
    // Lets binding lookups fall through to the base-adapters mapper and the iconshape module's
    // mapper.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.extra.iconshape.DataBinderMapperImpl());
    return result;
  }
}
