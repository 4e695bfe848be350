/*
 * Builds an alert dialog titled with the given title. Its body is the dialog_dictionary layout
 * holding one item_text row per Text, each filled by a TextViewHolder, and an OK button closes it.
 */
package org.soldalio.dictionary.dialog;

import android.content.Context;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import org.soldalio.dictionary.adapter.holder.TextViewHolder;
import org.soldalio.dictionary.dao.model.Text;

import webster.dictionary.R;

/**
 * Shows the text rows that a link names, under the link's word.
 */
public class DictionaryDialog {

    public static void show(Context context, String title, List<Text> texts) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflated without a parent, because the dialog becomes the parent once setView adds the
        // view.
        View view = inflater.inflate(R.layout.dialog_dictionary, null);
        ViewGroup textContainer = view.findViewById(R.id.textContainer);
        for (Text text : texts) {
            // The container is passed so the row's layout params apply; attach is false because
            // addView runs only after the holder has filled the row.
            View row = inflater.inflate(R.layout.item_text, textContainer, false);
            new TextViewHolder(row).updateView(text);
            textContainer.addView(row);
        }
        // An empty list gives a dialog with just the title and the button; a null button listener
        // means a tap only dismisses the dialog.
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setView(view)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }
}
