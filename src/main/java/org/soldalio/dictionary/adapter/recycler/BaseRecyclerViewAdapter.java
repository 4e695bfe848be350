/*
 * Generic list adapter. A subclass fills models and names the row layout and holder type.
 * onCreateViewHolder inflates a row, wraps it through createHolder and wires the click;
 * onBindViewHolder hands the model at the position to the holder. ActionTopSpaceDecoration is a
 * separate grid decoration.
 */
package org.soldalio.dictionary.adapter.recycler;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists models of type T in rows of one layout; a tap on a row reports its position.
 */
public abstract class BaseRecyclerViewAdapter<T> extends RecyclerView.Adapter<BaseRecyclerViewAdapter.BaseViewHolder> {

  /**
   * Filled by subclasses and read by getItemCount and getModel; this class never notifies the
   * adapter, so whoever changes the list must do that.
   */
  protected final List<T> models = new ArrayList<>();
  private final OnItemClickListener itemClickListener;

  protected BaseRecyclerViewAdapter(OnItemClickListener itemClickListener) {
    this.itemClickListener = itemClickListener;
  }

  protected abstract int getItemLayoutId();

  protected abstract BaseViewHolder createHolder(View view);

  @Override public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    BaseViewHolder holder = createHolder(
        LayoutInflater.from(parent.getContext()).inflate(getItemLayoutId(), parent, false));
    // The position is read when the click happens, not when the holder is made, because holders
    // are reused for other rows; NO_POSITION clicks are dropped.
    holder.itemView.setOnClickListener(v -> {
      if (itemClickListener != null && holder.getAdapterPosition() != RecyclerView.NO_POSITION) {
        itemClickListener.onItemClick(holder.getAdapterPosition());
      }
    });
    return holder;
  }

  @Override public void onBindViewHolder(BaseViewHolder holder, int position) {
    // getModel can return null here, so updateView must accept a null model.
    holder.updateView(getModel(position));
  }

  @Override public int getItemCount() {
    return models.size();
  }

  /**
   * Null for a position without a loaded model.
   */
  public T getModel(int position) {
    // With 3 models, positions -1 and 3 both give null instead of throwing.
    if (position < 0 || position >= models.size()) {
      return null;
    }
    return models.get(position);
  }

  public interface OnItemClickListener {
    void onItemClick(int position);
  }

  /**
   * Binds the subclass's ButterKnife fields to the row's views.
   */
  public abstract static class BaseViewHolder extends RecyclerView.ViewHolder {

    public BaseViewHolder(View view) {
      super(view);
      // This runs inside the base constructor, before the subclass's own field initializers; a
      // bound field given an initializer would be overwritten right after binding.
      ButterKnife.bind(this, view);
    }

    public abstract void updateView(Object data);

    /**
     * Defaults to the whole row; a subclass can return an inner view instead.
     */
    public View getBackgroundView() {
      return itemView;
    }
  }

  /**
   * Puts the space above each item of the first row of a grid with that many columns.
   */
  public static class ActionTopSpaceDecoration extends RecyclerView.ItemDecoration {

    private final int space;
    private final int columnCount;

    public ActionTopSpaceDecoration(int space, int columnCount) {
      this.space = space;
      this.columnCount = columnCount;
    }

    @Override public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
      // Compares the adapter position with the column count: with 2 columns, positions 0 and 1 get
      // the top space and position 2 does not.
      if (parent.getChildAdapterPosition(view) < columnCount) {
        outRect.top = space;
      }
    }
  }
}
