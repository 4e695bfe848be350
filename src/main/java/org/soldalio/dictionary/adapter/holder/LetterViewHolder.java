package org.soldalio.dictionary.adapter.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import org.soldalio.dictionary.adapter.recycler.BaseRecyclerViewAdapter;
import org.soldalio.dictionary.dao.model.Letter;
import org.soldalio.dictionary.util.ColorUtil;

import webster.dictionary.R;

public class LetterViewHolder extends BaseRecyclerViewAdapter.BaseViewHolder {

  @BindView(R.id.subChapterTextView) TextView subChapterTextView;
  @BindView(R.id.backgroundView) View backgroundView;

  public LetterViewHolder(View view) {
    super(view);
  }

  @Override public void updateView(Object data) {
    Letter letter = (Letter) data;

    if (letter == null) {
      return;
    }

    // Letters with no words get the note background and a dimmed text color. The others get the
    // letter background back, which a recycled row may have lost.
    if (letter.isExistWords()) {
      backgroundView.setBackgroundResource(R.color.letter_item_bg);
      ColorUtil.getInstance().setTextColor(subChapterTextView, R.color.content_button_text);
    } else {
      backgroundView.setBackgroundResource(R.drawable.common_note_item_bg);
      ColorUtil.getInstance().setTextColor(subChapterTextView, R.color.content_button_text_last);
    }

    // Rows for letters with no words cannot be clicked.
    itemView.setClickable(letter.isExistWords());
    subChapterTextView.setText(letter.getName());
  }

  @Override public View getBackgroundView() {
    return backgroundView;
  }
}
