/*
 * Shows one numbered text entry in a row, rendering a bold position prefix before the text as
 * HTML.
 */
package org.soldalio.dictionary.adapter.holder;

import android.text.Html;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import org.soldalio.dictionary.adapter.recycler.BaseRecyclerViewAdapter;
import org.soldalio.dictionary.dao.model.Text;

import webster.dictionary.R;

public class TextViewHolder extends BaseRecyclerViewAdapter.BaseViewHolder {

  @BindView(R.id.contentTextView) TextView contentTextView;

  public TextViewHolder(View view) {
    super(view);
  }

  @Override public void updateView(Object data) {
    // Anything other than a Text, null included, leaves the row showing its previous content.
    if (!(data instanceof Text)) {
      return;
    }

    Text text = (Text) data;
    // For example, position 3 with text "to run" becomes "<b>3.</b> to run". The text is parsed as
    // HTML too, so any tags in it are rendered.
    String html = "<b>" + text.getPosition() + ".</b> " + text.getText();
    contentTextView.setText(Html.fromHtml(html));

  }
}
