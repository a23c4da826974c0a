/*
 * Shows the detail screen for one series. It reads a product id from the launching intent and
 * posts it to the home endpoint. From the first returned node it builds a vertical list: a header,
 * an optional continue-reading card, a rating summary, chapter rows or an unavailability notice,
 * and a staff section. Chapter rows and the card call back into this activity, which opens the
 * image viewer through a result launcher; a RESULT_OK return swaps in a fresh card built from the
 * viewer's extras. The fields productItemDetails, tags and continueReading are filled by loadData
 * and bindData before any click handler reads them.
 */
package com.elbevio.MangaArabia.ui.activities;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustEvent;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.elbevio.MangaArabia.R;
import com.elbevio.MangaArabia.beans.CallResult;
import com.elbevio.MangaArabia.beans.ErrorResponseResult;
import com.elbevio.MangaArabia.beans.homeResponse.FieldChaptersExport;
import com.elbevio.MangaArabia.beans.homeResponse.FieldGenreExport;
import com.elbevio.MangaArabia.beans.homeResponse.HomePageContent;
import com.elbevio.MangaArabia.beans.homeResponse.ProductItemDetails;
import com.elbevio.MangaArabia.beans.homeResponse.ProductItemR;
import com.elbevio.MangaArabia.cfg.CommonFunctions;
import com.elbevio.MangaArabia.cfg.Urls;
import com.elbevio.MangaArabia.conn.APIUtils;
import com.elbevio.MangaArabia.conn.HttpCallback;
import com.elbevio.MangaArabia.database.ContinueReading;
import com.elbevio.MangaArabia.database.ContinueReadingManager;
import com.elbevio.MangaArabia.database.DownloadsChapters;
import com.elbevio.MangaArabia.database.DownloadsManager;
import com.elbevio.MangaArabia.database.FieldChapterManager;
import com.elbevio.MangaArabia.database.FieldChapters;
import com.elbevio.MangaArabia.listeners.ContinueReadingClickedListener;
import com.elbevio.MangaArabia.listeners.OnAddRatingListener;
import com.elbevio.MangaArabia.listeners.OnChapterItemClickedListener;
import com.elbevio.MangaArabia.managers.FavoritesManager;
import com.elbevio.MangaArabia.managers.FirebaseAnalyticsManager;
import com.elbevio.MangaArabia.ui.fragments.AddRatingDialogFragment;
import com.elbevio.MangaArabia.ui.fragments.ChooseAvatarDialogFragment;
import com.elbevio.MangaArabia.utils.LogUtils;
import com.elbevio.MangaArabia.utils.Methods;
import com.elbevio.MangaArabia.utils.placeHolderView.PHV;
import com.elbevio.MangaArabia.utils.recyclerView.DividerItemDecoratorNoLast;
import com.elbevio.MangaArabia.vholders.BodyItemView;
import com.elbevio.MangaArabia.vholders.ContinueReadingView;
import com.elbevio.MangaArabia.vholders.ItemChapterView;
import com.elbevio.MangaArabia.vholders.ItemTitleChaptersView;
import com.elbevio.MangaArabia.vholders.NoChaptersAvailableView;
import com.elbevio.MangaArabia.vholders.ProductHeaderView;
import com.elbevio.MangaArabia.vholders.ProductReviewsViewHolder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import okhttp3.MultipartBody;

import retrofit2.Call;

public class ProductDetailsActivity extends BaseActivity implements View.OnClickListener,
        OnAddRatingListener, OnChapterItemClickedListener , ContinueReadingClickedListener {

    public static final String TAG = "ProductDetailsActivity";

    private String email, firstName, lastName;
    /**
     * First node of the series response. It stays null until loadData succeeds, and bindData runs
     * only when it is non-null. Chapter rows and the continue-reading card exist only after that,
     * so the click handlers can read it directly.
     */
    private ProductItemDetails productItemDetails;

    private Context mContext;
    private DownloadCallbacks mCallbacks;
    MultipartBody.Part imageToUpload;
    /**
     * Overall rating and the number of ratings from the last load. bindData uses both to decide
     * whether the review row appears.
     */
    private float ratingValue;
    private int ratingsNum;
    /**
     * Set from the "product_id" int extra. It is 0 when the extra is absent, and then setupViews
     * neither sets the favorite icons nor loads anything.
     */
    private int productID;
    private List<ProductItemR> series;

    public static final int progress_bar_type = 0;
    private ProgressDialog pDialog;

    @BindView(R.id.iv_remove_favorite)
    ImageView removeFavorite;

    @BindView(R.id.iv_favorite)
    ImageView ivFavorite;

    @BindView(R.id.details_list)
    PHV detailsList;

    @BindView(R.id.closeBtn)
    ImageView closeBtn;

    /**
     * Server continue-reading entry for this product. It is kept only when the local reading store
     * has a record for its first chapter, and its page number is then replaced by the locally
     * saved page.
     */
    private ProductItemR continueReading;

    /**
     * Genre names gathered in bindData, with null names skipped. They are joined with commas into
     * the viewer extras and the download record, and left out entirely when the list is empty.
     */
    List<String> tags = new ArrayList<>();
    /**
     * Card currently in the list. It is kept so the result callback can remove it before inserting
     * a replacement, which leaves at most one card on screen.
     */
    ContinueReadingView continueReadingView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_details);
        CheckOrientation();
        // Binding has to happen before setupViews, because setupViews reads the favorite icons and
        // the list through the bound fields.
        ButterKnife.bind(this);
        mContext = this;

        setupViews();

    }

    @Override
    protected void setupViews() {
        checkPermission(Arrays.asList(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE), this);
        LinearLayoutManager llm = new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false);
        detailsList.getBuilder()
                .setHasFixedSize(true)
                .setLayoutManager(llm);
        detailsList.addItemDecoration(new DividerItemDecoratorNoLast(ContextCompat.getDrawable(detailsList.getContext(), R.drawable.divider_6dp), true, false));
        // Keeps up to 100 off-screen rows ready for reuse without rebinding, which matters for
        // long chapter lists.
        detailsList.setItemViewCacheSize(100);

        // Bundle.getInt returns 0 for a missing key. The productID check below treats that the
        // same as having no product.
        if (getIntent() != null && getIntent().getExtras() != null) {
            Bundle bundle = getIntent().getExtras();
            if (bundle != null) {
                productID = bundle.getInt("product_id");
            }
        }

        // For a favorited product the add icon is made INVISIBLE, so it keeps its layout space
        // while the remove icon shows. Otherwise the remove icon is GONE.
        if (productID > 0) {
            if (FavoritesManager.findProductInFavorites(productID)) {
                removeFavorite.setVisibility(View.VISIBLE);
                ivFavorite.setVisibility(View.INVISIBLE);
            } else {
                removeFavorite.setVisibility(View.GONE);
                ivFavorite.setVisibility(View.VISIBLE);
            }

            loadData();
        }
    }

    public void loadData() {
        // The form carries the node id plus continueReading and doneReading flags, both set to
        // yes. The user part of the response is then searched for this product's reading entry.
        MultipartBody body = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("nid", "" + productID)
                .addFormDataPart("continueReading", "yes")
                .addFormDataPart("doneReading", "yes")
                .build();
        Call<HomePageContent> callSeriesNode = APIUtils.getService(Urls.HOME_URL, body).loadSeriesNode();
        showLoader();
        callSeriesNode.enqueue(new HttpCallback<HomePageContent>() {
            @Override
            public void onRequestSuccess(Call<HomePageContent> call, HomePageContent response) {
                // The response can arrive after the screen has closed. Returning here keeps the
                // callback from touching views that no longer exist.
                if (!isUIAlive()) {
                    return;
                }
                // A code other than 1, or a null body, goes to onRequestFail, which only hides the
                // loader and leaves the list as it was.
                if (response != null && response.getCode() == 1) {
                    hideLoader();
                    if (response.getCms() != null && response.getCms().getNodeList() != null && response.getCms().getNodeList().size() > 0) {
                        // Only the first node is used, even if the response lists more.
                        productItemDetails = response.getCms().getNodeList().get(0);
                        if (productItemDetails != null && productItemDetails.getTitle() != null) {
                            FirebaseAnalyticsManager.eventProductDetailView(productID, productItemDetails.getTitle());
                        }

                        ratingValue = response.getCms().getOverallRating();
                        ratingsNum = response.getCms().getNbOfRate();

                        if (response.getUms().getContinueReadingList() != null && response.getUms().getContinueReadingList().size() > 0) {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                // The stream filter needs API 24. On older devices continueReading
                                // stays null and no card is shown.
                                List<ProductItemR> continueReadingListFiltered = response.getUms().getContinueReadingList().stream().filter(o -> (o.getNid() == productID)).collect(Collectors.toList());
                                if (continueReadingListFiltered != null && continueReadingListFiltered.size() > 0) {
                                    continueReading = continueReadingListFiltered.get(0);
                                }
                            }
                            // Checks the server entry against the local store for its first
                            // chapter. For example, a server entry for chapter 55 with a local
                            // record at page 7 gives a card that resumes at page 7. With no local
                            // record the entry is dropped and no card appears.
                            if (continueReading != null && continueReading.getFieldChaptersExport() != null && continueReading.getFieldChaptersExport().get(0) != null) {
                                ContinueReading continueReadingObj = ContinueReadingManager.get().getContinueReading(productID, continueReading.getFieldChaptersExport().get(0).getId());
                                if (continueReadingObj != null) {
                                  continueReading.setPageNum(continueReadingObj.getPage());
                                }else {
                                    continueReading = null;
                                }
                            }
                        }


                    }

                    // The list is built only when a node was parsed. Otherwise the screen keeps
                    // whatever it showed before.
                    if (productItemDetails != null) {
                        bindData();
                    }
                } else {
                    onRequestFail(call, getString(R.string.error_empty_response));
                }
            }

            @Override
            public void onRequestError(Call<HomePageContent> call, String error) {
                try {
                    // The loader is hidden before parsing, so it goes away even when the error
                    // text is not valid JSON. The parse exception is swallowed, and the parsed
                    // object is used only for logging.
                    hideLoader();
                    ErrorResponseResult errorResponse = new Gson().fromJson(error, new TypeToken<ErrorResponseResult>() {
                    }.getType());
                    LogUtils.print("error: " + errorResponse);

                } catch (Exception ignored) {

                }
            }

            @Override
            public void onRequestFail(Call<HomePageContent> call, String error) {
                hideLoader();
            }
        });
    }

    /**
     * Builds the rows in a fixed order: header, optional continue-reading card, optional reviews,
     * chapters title with rows or a notice, then staff. The order matters because the result
     * callback inserts its card at index 1, right after the header. removeAllViews first means a
     * repeat call rebuilds the list instead of appending to it.
     */
    private void bindData() {
        if (detailsList != null) {
            detailsList.removeAllViews();
            detailsList.addView(new ProductHeaderView(mContext, productItemDetails));
            if (continueReading != null) {
                continueReadingView = new ContinueReadingView( mContext,continueReading, this );
                detailsList.addView(continueReadingView);
            }

            // Needs a rating above 0 and more than one rating. For example, 4.5 with 1 rating
            // hides the row, while 4.5 with 2 ratings shows it.
            if (ratingValue > 0 && ratingsNum > 1 )
             detailsList.addView(new ProductReviewsViewHolder(mContext, ratingValue, ratingsNum,this));

            if (productItemDetails.getFieldGenreExport() != null && productItemDetails.getFieldGenreExport().size() > 0) {
                for (FieldGenreExport fieldGenreExport : productItemDetails.getFieldGenreExport()) {
                    if (fieldGenreExport.getName() == null)
                        continue;
                    tags.add(fieldGenreExport.getName());
                }
            }

            // With no chapters at all, neither the chapters title nor a notice is added.
            if (productItemDetails.getFieldChaptersExport() != null && productItemDetails.getFieldChaptersExport().size() > 0) {

                detailsList.addView(new ItemTitleChaptersView(mContext, getString(R.string.chapters)));
                boolean isAvailableOnPlatform = false;

                // Chapters are shown when no platform restriction exists or platform "121" is permitted
                if (productItemDetails.getFieldPlatformPermitExport() != null && productItemDetails.getFieldPlatformPermitExport().size() > 0) {
                    for (FieldGenreExport fieldGenreExport : productItemDetails.getFieldPlatformPermitExport()) {
                        // A single matching entry is enough; the loop stops at the first one.
                        if (fieldGenreExport.getId().equals("121")) {
                            isAvailableOnPlatform = true;
                            break;
                        }
                    }
                } else {
                    isAvailableOnPlatform = true;
                }

                // The last flag marks only the final chapter. With 3 chapters, count runs 1, 2, 3
                // and the flags come out false, false, true. This flag later travels to the viewer
                // as "bundle_boolean".
                if (isAvailableOnPlatform) {
                    int size = productItemDetails.getFieldChaptersExport().size();
                    int count = 0;
                    for (FieldChaptersExport fieldChaptersExport : productItemDetails.getFieldChaptersExport()) {
                        count++;
                        fieldChaptersExport.setLast(count == size);
                        detailsList.addView(new ItemChapterView(mContext, fieldChaptersExport, this));
                    }
                } else {
                    // When the permit list exists but has no match, this single notice row takes
                    // the place of every chapter row.
                    detailsList.addView(new NoChaptersAvailableView(mContext, getString(R.string.available_in_paper)));
                }
            }

            // The staff section is added whenever the employees data is present, with its own
            // title row above it.
            if (productItemDetails.getFieldEmployeesExport() != null) {
                detailsList.addView(new ItemTitleChaptersView(mContext, getString(R.string.staff)));
                detailsList.addView(new BodyItemView(mContext, productItemDetails
                        .getFieldEmployeesExport()));
            }
        }
    }

    /**
     * onCreate has just built the list, so the first resume skips the refresh. Later resumes, such
     * as returning from another screen, refresh the rows.
     */
    private boolean firstTime = true;

    @Override
    protected void onResume() {
        // The analytics page view is sent on every resume, including the first, before the early
        // return below.
        sendAnalytics("android/details", String.valueOf(productID));
        super.onResume();

        if (firstTime) {
            firstTime = false;
            return;
        }

        detailsList.refresh();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar up button behaves exactly like back, including the exit animation.
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The transition is overridden right after finishing: the screen underneath uses no_change
        // and this one slides out with slide_out.
        overridePendingTransition(R.anim.no_change, R.anim.slide_out);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        }
    }

    @OnClick(R.id.closeBtn)
    public void onViewClicked() {
        // The close button goes through onBackPressed so it gets the same exit animation.
        onBackPressed();
    }

    @OnClick(R.id.sharedetails)
    public void onShareClicked() {
        // Sharing needs a loaded node with a view node. The tracking event below is sent on every
        // tap, even when nothing was shared.
        if (productItemDetails != null && productItemDetails.getViewNode() != null) {

            Methods.shareProduct(productItemDetails
                    .getViewNode(), this);
            FirebaseAnalyticsManager.eventShare(Integer.toString(productID), productItemDetails
                    .getViewNode());
        }
        Adjust.trackEvent(new AdjustEvent("v2ipu0"));
    }

    @OnClick(R.id.iv_favorite)
    public void onAddFavorites() {
        // The same two-field form (node id and bundle "chapter") is used for both adding and
        // removing a favorite.
        MultipartBody body = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("nid", "" + productID)
                .addFormDataPart("bundle", "chapter")
                .build();

        showLoader();
        CommonFunctions.addFavoritesRequest(body, new HttpCallback<CallResult>() {
            @Override
            public void onRequestSuccess(Call<CallResult> call, CallResult response) {
                // Only message code 1 counts as success. The title may be null if details never
                // loaded, and it is stored as given.
                if (response != null && response.getMessage() != null && response.getMessage().getCode() == 1) {
                    String productTitle = productItemDetails != null ? productItemDetails.getTitle() : null;
                    // The local favorites store is updated before the icons swap, so setupViews
                    // shows the same state the next time this screen opens.
                    FavoritesManager.addFavorites(productID, productTitle);

                    hideLoader();
                    onSuccess(mContext.getString(R.string.added_to_favorites));
                    removeFavorite.setVisibility(View.VISIBLE);
                    ivFavorite.setVisibility(View.INVISIBLE);

                    Adjust.trackEvent(new AdjustEvent("z7ai3k"));
                } else {
                    // Any non-success reply is reported as an empty-response error through
                    // onRequestFail, which hides the loader and shows the message.
                    onRequestFail(call, mContext.getString(R.string.error_empty_response));
                }
            }

            @Override
            public void onRequestError(Call<CallResult> call, String error) {
                hideLoader();
                onError(error);
            }

            @Override
            public void onRequestFail(Call<CallResult> call, String error) {
                hideLoader();
                onError(error);
            }
        });
    }

    @OnClick(R.id.iv_remove_favorite)
    public void onRemoveFromFavorites() {
        MultipartBody body = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("nid", "" + productID)
                .addFormDataPart("bundle", "chapter")
                .build();

        showLoader();
        CommonFunctions.removeFromFavoritesRequest(body, new HttpCallback<CallResult>() {
            @Override
            public void onRequestSuccess(Call<CallResult> call, CallResult response) {
                if (response != null && response.getMessage() != null && response.getMessage().getCode() == 1) {
                    // Mirrors the add path: the product leaves the local store, then the remove
                    // icon goes GONE and the add icon shows again.
                    FavoritesManager.removeFromFavorites(productID);
                    hideLoader();
                    onSuccess(mContext.getString(R.string.removed_from_favorites));
                    removeFavorite.setVisibility(View.GONE);
                    ivFavorite.setVisibility(View.VISIBLE);
                } else {
                    onRequestFail(call, mContext.getString(R.string.error_empty_response));
                }
            }

            @Override
            public void onRequestError(Call<CallResult> call, String error) {
                hideLoader();
                onError(error);
            }

            @Override
            public void onRequestFail(Call<CallResult> call, String error) {
                hideLoader();
                onError(error);
            }
        });
    }

    @Override
    public void OnRateProduct(float ratingValue) {
        // The float is sent as its string form; for example, 4.0f is posted as "4.0".
        MultipartBody body = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("nid", "" + productID)
                .addFormDataPart("rating", "" + ratingValue)
                .build();
        Call<CallResult> callAddRate = APIUtils.getService(Urls.HOME_URL_POST, body).addRate();
        showLoader();
        // The ratingValue parameter shadows the field, and the field is not updated here. The
        // review row therefore keeps its old figures until the list is rebuilt.
        callAddRate.enqueue(new HttpCallback<CallResult>() {
            @Override
            public void onRequestSuccess(Call<CallResult> call, CallResult response) {
                if (response != null && response.getMessage() != null && response.getMessage().getCode() == 1) {
                    hideLoader();
                    sendAnalytics("android/أضف-تقييم", String.valueOf(productID));
                    Adjust.trackEvent(new AdjustEvent("irh2gl"));
                    onSuccess(mContext.getString(R.string.rating_added));
                } else {
                    onRequestFail(call, mContext.getString(R.string.error_empty_response));
                }
            }

            @Override
            public void onRequestError(Call<CallResult> call, String error) {
                hideLoader();
                onError(error);
            }

            @Override
            public void onRequestFail(Call<CallResult> call, String error) {
                hideLoader();
                onError(error);
            }
        });
    }

    @Override
    public void OpenAddRatingDialog() {
        // The dialog's listener is this activity, so the chosen value arrives in OnRateProduct.
        AddRatingDialogFragment addRatingDialogFragment = AddRatingDialogFragment.newInstance();
        addRatingDialogFragment.setListener(this);
        addRatingDialogFragment.show(getSupportFragmentManager(), ChooseAvatarDialogFragment.TAG);
        addRatingDialogFragment.setCancelable(true);
    }

    @Override
    public void onItemClicked(Object object) {
        // Only chapter objects with at least one image open the viewer. Anything else is ignored.
        if (object instanceof FieldChaptersExport) {
            FieldChaptersExport fieldChaptersExport = (FieldChaptersExport) object;
            if (fieldChaptersExport.getChapterImages() != null && fieldChaptersExport.getChapterImages().size() > 0) {
                Bundle extras = new Bundle();
                extras.putString("BUNDLE_STRING", fieldChaptersExport.getTitle());
                // Bundle.putStringArrayList takes an ArrayList, so the image list is copied into
                // one.
                extras.putStringArrayList("bundle_parcelable", new ArrayList<>(fieldChaptersExport.getChapterImages()));
                extras.putString("product_id", "" + productID);
                extras.putString("product_name", productItemDetails.getTitle());
                extras.putString("product_image", productItemDetails.getFieldTitleArt());
                if (tags.size() > 0) {
                    extras.putString("product_tags", TextUtils.join(",", tags));
                }
                extras.putString("zip_package", fieldChaptersExport.getZipPackage());
                // The chapter id goes out as a string, and the result callback parses it back to
                // an int.
                extras.putString("chapter_id", "" + fieldChaptersExport.getId());
                extras.putDouble("BUNDLE_CHAPTER_NUMBER", fieldChaptersExport.getChapterNumber());
                extras.putBoolean("bundle_boolean", fieldChaptersExport.isLast());

                Intent intent = new Intent(this, ImagesViewerActivity.class);
                intent.putExtras(extras);
                // The viewer is started through the result launcher so that a RESULT_OK return can
                // rebuild the continue-reading card.
                activityResultLauncher.launch(intent);
            }
        }
    }


    @Override
    public void onDownloadClicked(Object object) {
        if (object instanceof FieldChaptersExport) {
            FieldChaptersExport fieldChaptersExport = (FieldChaptersExport) object;


            DownloadsChapters downloadsChapters = new DownloadsChapters();
            downloadsChapters.setID(productID);
            downloadsChapters.setTitle(productItemDetails.getTitle());
            downloadsChapters.setImageURL(productItemDetails.getFieldTitleArt());
            if (tags.size() > 0) {
                downloadsChapters.setFieldGenre(TextUtils.join(",", tags));
            }

            DownloadsManager.get().addProduct(downloadsChapters);

            FieldChapters downloadsChapter = new FieldChapters();
            downloadsChapter.setID(fieldChaptersExport.getId());
            downloadsChapter.setProductID(productID);
            downloadsChapter.setTitle(fieldChaptersExport.getTitle());
            downloadsChapter.setChapterImages(fieldChaptersExport.getChapterImages());
            downloadsChapter.setChapterNumber(fieldChaptersExport.getChapterNumber());
            downloadsChapter.setChapterPubDate(Methods.getCurrentDate());



            FieldChapterManager.get().addChapter(downloadsChapter);
            LogUtils.print("Added to Database");
        }
    }

    @Override
    public void ContinueReadingClicked(int chapterID, int pageNum) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {

            // Takes the first chapter whose id matches, or null when none does. On devices below
            // API 24 the stream is unavailable and the tap does nothing.
            FieldChaptersExport fieldChaptersExport = productItemDetails.getFieldChaptersExport().stream().filter(o -> (o.getId() == chapterID)).findFirst().orElse(null);
            LogUtils.print("fieldChaptersExport: " + fieldChaptersExport);

            // A chapter id missing from the loaded list, or a chapter with no images, leaves the
            // tap with no effect.
            if (fieldChaptersExport != null && fieldChaptersExport.getChapterImages() != null && fieldChaptersExport.getChapterImages().size() > 0) {
                Bundle extras = new Bundle();
                extras.putString("BUNDLE_STRING", fieldChaptersExport.getTitle());
                extras.putStringArrayList("bundle_parcelable", new ArrayList<>(fieldChaptersExport.getChapterImages()));
                extras.putString("product_id", "" + productID);
                extras.putString("product_name", productItemDetails.getTitle());
                extras.putString("product_image", productItemDetails.getFieldTitleArt());
                if (tags.size() > 0) {
                    extras.putString("product_tags", TextUtils.join(",", tags));
                }
                extras.putString("zip_package", fieldChaptersExport.getZipPackage());
                extras.putInt("BUNDLE_PAGE_NUMBER", pageNum);
                extras.putString("chapter_id", "" + fieldChaptersExport.getId());
                extras.putDouble("BUNDLE_CHAPTER_NUMBER", fieldChaptersExport.getChapterNumber());
                extras.putBoolean("bundle_boolean", fieldChaptersExport.isLast());

                Intent intent = new Intent(this, ImagesViewerActivity.class);
                intent.putExtras(extras);
                activityResultLauncher.launch(intent);
            }
        }
    }

    /**
     * Registration runs in a field initializer, during construction. That satisfies the rule that
     * activity result launchers must be registered before the activity starts.
     */
    ActivityResultLauncher<Intent> activityResultLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            new ActivityResultCallback<ActivityResult>() {
                @Override
                public void onActivityResult(ActivityResult result) {
                    // Any other result code, such as leaving the viewer with back and no result,
                    // leaves the current card untouched.
                    if (result.getResultCode() == Activity.RESULT_OK) {
                        // There are no request codes
                        if (continueReadingView != null) {
                            // The old card is removed before the new one is built, so only one
                            // card is ever in the list.
                            detailsList.removeView(continueReadingView);
                            continueReadingView = null;
                        }

                        Intent data = result.getData();
                        if (data != null) {
                            Bundle extras = data.getExtras();
                            // Stays -1 when "chapter_id" is absent. A present value must be
                            // numeric, or Integer.parseInt throws.
                            int chapterID = -1;
                            if (extras.getString("chapter_id") != null) {
                                chapterID =  Integer.parseInt(extras.getString("chapter_id"));
                            }

                            int pageNumber = -1;
                            // getInt gives 0 for a missing key. Only a positive page is kept, so 0
                            // becomes -1.
                            if (extras.getInt("BUNDLE_PAGE_NUMBER") > 0) {
                                pageNumber = extras.getInt("BUNDLE_PAGE_NUMBER");
                            }
                            String chapterNumber = null;
                            if (extras.getString("BUNDLE_CHAPTER_NUMBER") != null) {
                                chapterNumber = extras.getString("BUNDLE_CHAPTER_NUMBER");
                            }

                            // The chapter number and expiry date stay null when the viewer does
                            // not return them.
                            String expDate = null;
                            if (extras.getString("exp_date") != null) {
                                expDate = extras.getString("exp_date");
                            }

                            continueReadingView = new ContinueReadingView(mContext, chapterID, chapterNumber, pageNumber, expDate, ProductDetailsActivity.this);
                            // Inserted at index 1, just below the header, and only when the list
                            // has more than one row. For a header followed by 10 chapter rows, the
                            // card lands between the header and the first row. A list holding only
                            // the header gets no card.
                            if (detailsList != null && detailsList.getChildCount() > 1) {
                                detailsList.addView(1, continueReadingView);
                            }
                        }
                    }
                }
            });

    /**
     * A one-method callback that takes a result string; this activity holds it in the mCallbacks
     * field.
     */
    interface DownloadCallbacks {
        public void onPostExecute(String result);
    }
}
