/*
 * Shows one dictionary entry. It loads the word whose id is in the arguments, renders its HTML
 * description, and offers buttons to toggle the favourite, copy, share and change the text size.
 * Links inside the description load their texts and open them in a DictionaryDialog. The chosen
 * text size is stored in Settings and applied again each time a word loads. When Settings allows
 * full-screen ads and the network is available, an interstitial ad is requested and shown as soon
 * as it has loaded.
 */
package org.soldalio.dictionary.fragment.dictionary;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.List;

import org.soldalio.dictionary.dao.model.Text;
import org.soldalio.dictionary.dao.model.Word;
import org.soldalio.dictionary.dialog.DictionaryDialog;
import org.soldalio.dictionary.fragment.BaseFragment;
import org.soldalio.dictionary.model.Link;
import org.soldalio.dictionary.service.WordFavorites;
import org.soldalio.dictionary.service.db.DaoServiceFactory;
import org.soldalio.dictionary.service.db.dictionary.TextDBService;
import org.soldalio.dictionary.service.db.dictionary.WordDataService;
import org.soldalio.dictionary.util.AppUtil;
import org.soldalio.dictionary.util.ColorUtil;
import org.soldalio.dictionary.util.RxUtil;
import org.soldalio.dictionary.util.Settings;
import org.soldalio.dictionary.view.MarkerSpanTextView;

import webster.dictionary.R;

public class WordDictionaryFragment extends BaseFragment {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.descriptionTextView)
    MarkerSpanTextView descriptionTextView;
    @BindView(R.id.favoriteWordView)
    View favoriteView;
    @BindView(R.id.copyWordView)
    View copyView;
    @BindView(R.id.shareWordView)
    View shareView;
    @BindView(R.id.zoomOnWordView)
    View zoomOnView;
    @BindView(R.id.zoomOffWordView)
    View zoomOffView;
    @BindView(R.id.favoriteImageView)
    ImageView favoriteImageView;

    /**
     * The ad stays null when ads are off or there is no network, and showInterstitialAd checks for
     * that.
     */
    private InterstitialAd interstitialAd;
    private Settings settings = Settings.instance();
    /**
     * The word is null until onWordLoad runs, and the favourite actions do nothing before then.
     */
    private Word word;

    public WordDictionaryFragment() {
        super();
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.fragment_word_dictionary;
    }


    @Override
    public void initToolbar(Toolbar toolbar) {
        super.initToolbar(toolbar);
        setToolbarShadowVisibility(false);
        mNavigationHandler.setToolbarMode(NavigationHandler.ToolbarMode.OVERLAP);
        mToolbar.setVisibility(View.GONE);
    }

    /**
     * The button listeners are attached even when there are no arguments. In that case the
     * favourite button does nothing, while copy and share use whatever the description view holds.
     */
    @Override
    protected void initActions() {
        initInterstitialAd();

        // The layout's own toolbar is prepared and then handed to the navigation handler in place
        // of the hidden shared toolbar.
        prepareToolbar(toolbar);
        mNavigationHandler.bindCustomToolbar(toolbar);

        favoriteView.setOnClickListener(view -> changeFavorite());
        copyView.setOnClickListener(view -> copy());
        shareView.setOnClickListener(view -> share());
        zoomOnView.setOnClickListener(view -> zoomChange(true));
        zoomOffView.setOnClickListener(view -> zoomChange(false));

        if (getArguments() == null) {
            return;
        }

        // The passed name is the title until the word loads, and is then replaced by the loaded
        // name in white. A missing id defaults to 0. A failed load is logged and keeps the title.
        String wordName = getArguments().getString("wordName", "");
        toolbar.setTitle(wordName);
        addDisposable(WordDataService.getWordByIdObservable(getArguments().getLong("wordId", 0),wordName)
                .compose(RxUtil.applyNetSchedulers())
                .subscribe(this::onWordLoad, error -> Log.e(error.getMessage(), error.getMessage(), error)));
    }

    /**
     * A null result leaves the screen as it was. The description is parsed from HTML into spans,
     * and MarkerSpanTextView reports taps on links to onLinkClick. The saved zoom size and the
     * current favourite state are applied only after the text has been set.
     */
    private void onWordLoad(Word word) {
        if(word == null){
            return;
        }
        this.word = word;
        Spannable spannableName = new SpannableString(word.getName());
        // Colors the whole name white. With INCLUSIVE_INCLUSIVE, the span also covers any text
        // later inserted at either end.
        spannableName.setSpan(new ForegroundColorSpan(Color.WHITE), 0 ,
                spannableName.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        toolbar.setTitle(spannableName);
        descriptionTextView.setText(new SpannableString(Html.fromHtml(word.getDescription())));
        descriptionTextView.setSimpleListener(this::onLinkClick);

        setZoomSize(settings.getWordZoomSize());
        updateFavoriteIcon();
    }

    /**
     * Returns without creating an ad when full-screen ads are disabled or there is no network. The
     * listener shows the ad once it loads. showInterstitialAd checks the setting again, so turning
     * ads off while one is loading stops it from being shown.
     */
    private void initInterstitialAd() {
        if (!settings.isShowFullScreenAds() || !AppUtil.isNetworkAvailable(getActivity())) {
            return;
        }
        interstitialAd = new InterstitialAd(getActivity());
        interstitialAd.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/NNNNNNNNNN");

        AdRequest adRequest = new AdRequest.Builder().build();

        interstitialAd.loadAd(adRequest);
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                showInterstitialAd();
            }
        });
    }

    private void showInterstitialAd() {
        if (!settings.isShowFullScreenAds() || interstitialAd == null) {
            return;
        }
        if (interstitialAd.isLoaded()) {
            interstitialAd.show();
        }
    }

    /**
     * selectWord gets the word's letter id and word id. The icon is then read back from
     * isInFavorites rather than assumed, so it shows whatever selectWord did.
     */
    private void changeFavorite() {
        if(word == null){
            return;
        }
        WordFavorites.instance().selectWord(word.getLetterId(), word.getId());
        updateFavoriteIcon();
    }

    private void updateFavoriteIcon() {
        if(word == null){
            return;
        }
        final boolean isSelected = WordFavorites.instance().isInFavorites(
                word.getLetterId(), word.getId());

        // A filled star means the word is a favourite and a bordered star means it is not. The
        // white tint is applied again after each image change.
        favoriteImageView.setImageResource(isSelected ?
                R.drawable.ic_star_24dp : R.drawable.ic_star_border_24dp);
        ColorUtil.getInstance().setIconColorState(favoriteImageView, R.color.white);
    }

    /**
     * Copies the description as it is displayed, without HTML markup, as plain text labelled
     * "text". Any exception shows the error toast, while a missing clipboard service returns
     * without any message.
     */
    private void copy() {
        if (getActivity() == null) {
            return;
        }
        try {
            String text = descriptionTextView.getText().toString();
            ClipboardManager mgr = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
            if (mgr == null) {
                return;
            }
            mgr.setPrimaryClip(ClipData.newPlainText("text", text));
            Toast.makeText(getContext(), getString(R.string.dictionary_copy_success), Toast.LENGTH_LONG).show();
        } catch (Exception ex) {
            Toast.makeText(getContext(), getString(R.string.dictionary_copy_error), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Shares the same plain description text through the system chooser, whose title comes from a
     * string resource.
     */
    private void share() {
        if (getActivity() == null) {
            return;
        }
        String text = descriptionTextView.getText().toString();
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.setType("text/plain");
        sendIntent.putExtra(Intent.EXTRA_TEXT, text);
        startActivity(Intent.createChooser(sendIntent, getResources().getString(R.string.dictionary_share_text)));
    }

    /**
     * Steps one size up or down among SMALL, NORMAL and LARGE and stops at the ends. From LARGE,
     * increase stays LARGE and the method returns without any change. From NORMAL, decrease gives
     * SMALL.
     */
    private void zoomChange(boolean increase) {
        Settings.ZoomSize newZoom = null;
        switch (settings.getWordZoomSize()) {
            case SMALL:
                newZoom = increase ? Settings.ZoomSize.NORMAL : Settings.ZoomSize.SMALL;
                break;
            case NORMAL:
                newZoom = increase ? Settings.ZoomSize.LARGE : Settings.ZoomSize.SMALL;
                break;
            case LARGE:
                newZoom = increase ? Settings.ZoomSize.LARGE : Settings.ZoomSize.NORMAL;
                break;
        }
        if (newZoom == settings.getWordZoomSize()) {
            return;
        }
        setZoomSize(newZoom);
        // The new size is applied to the view before it is saved, and the saved size is used for
        // words loaded later.
        settings.setWordZoomSize(newZoom);
    }

    /**
     * Maps the size to a platform text appearance, with NORMAL and any other value falling through
     * to Medium. The platform appearance styles carry their own text color, so the content color
     * is set again afterwards.
     */
    private void setZoomSize(Settings.ZoomSize zoomSize) {
        int resId = 0;
        switch (zoomSize) {
            case SMALL:
                resId = android.R.style.TextAppearance_Small;
                break;
            default:
                resId = android.R.style.TextAppearance_Medium;
                break;
            case LARGE:
                resId = android.R.style.TextAppearance_Large;
                break;
        }
        descriptionTextView.setTextAppearance(getActivity(), resId);
        ColorUtil.getInstance().setTextColor(descriptionTextView, R.color.content_button_text);
    }

    private void onLinkClick(Link link) {
        // Link texts load asynchronously, and the dialog is titled with the link's RWord. A failed
        // load is logged and shows no dialog.
        addDisposable(DaoServiceFactory.getInstance().getService(TextDBService.class)
                .loadTextModels(link)
                .compose(RxUtil.applyNetSchedulers())
                .subscribe(texts -> showDictionaryDialog(link.getRWord(), texts),
                        error -> Log.e(error.getMessage(), error.getMessage(), error)));
    }

    /**
     * Shows the link's texts in a dialog titled with the given word.
     */
    private void showDictionaryDialog(String word, List<Text> texts) {
        DictionaryDialog.show(getContext(), word, texts);
    }
}
