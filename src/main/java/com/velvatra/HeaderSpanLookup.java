/*
 * Span-size rule for a GridLayoutManager that asks the adapter for each position's view type and
 * returns either the manager's whole span count or a single cell; with 4 columns, type 1 gets 4
 * and every other type gets 1.
 */
package com.velvatra;

import androidx.recyclerview.widget.GridLayoutManager;

class HeaderSpanLookup extends GridLayoutManager.SpanSizeLookup
{
  final FileImagesFragment.ImageAdapter adapter;
  final GridLayoutManager layoutManager;

  HeaderSpanLookup(FileImagesFragment.ImageAdapter adapter, GridLayoutManager layoutManager)
  {
    this.adapter = adapter;
    this.layoutManager = layoutManager;
  }

  @Override
  public int getSpanSize(int position)
  {
    // items of view type 1 take the whole row
    return this.adapter.getItemViewType(position) == 1 ? this.layoutManager.getSpanCount() : 1;
  }
}
