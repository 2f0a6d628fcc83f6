/*
 * Shows the guide's items one per page in a looping ViewPager with a banner and interstitial ads.
 * onCreate loads every item from DatabaseHandler into the static items list.
 * SimpleViewPagerAdapter then builds one SimpleFragment per page and, as the page listener, moves
 * the pager off its two extra edge pages so swiping never ends. The fragments are static classes
 * that reach the activity through the static items, itemIdPage and mInterstitialAd, so items must
 * be loaded before the adapter is set. Each page fills a detail list from its item's text fields
 * and can share a JPEG snapshot of its printable layout.
 */
package com.ixsabex.rudrakshabenefitsguide;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.content.FileProvider;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class ItemActivity extends AppCompatActivity {

    Context context = this;
    /**
     * Shared with the fragments and the adapter, and replaced on each onCreate; pages index it
     * with a 0-based position derived from Id.
     */
    public static List<Item> items;
    /**
     * A 1-based item id, where 0 means none. The first fragment that builds its view consumes it
     * and resets it to 0. A rebuilt screen sets none, as its pages keep their own items.
     */
    public static int itemIdPage ;
    ViewPager pager;
    public static MediaPlayer mediaPlayer;
    AudioManager aManager;
    private AdView mAdView;


    /**
     * Static so the static fragment class can show it; each onCreate builds a fresh one and
     * onDestroy clears it, which is why the fragment checks for null.
     */
    public static InterstitialAd mInterstitialAd;
    private static final String LOG_TAG = "ViewPagerLoop";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Utils.FullScreencall(this);

        setContentView(R.layout.activity_page);


        aManager = (AudioManager)getSystemService(Context.AUDIO_SERVICE);

        DatabaseHandler DB = new DatabaseHandler(this);
        // Page p shows item p, and a missing extra gives 0, so the screen opens on page 0. A
        // rebuilt screen gets its page back from the pager's saved state.
        itemIdPage = savedInstanceState == null ? getIntent().getIntExtra("id",0) : 0;
         // Must be set before the adapter below, since getItem and every fragment read this list.
         items = DB.GetItemList();

        pager = (ViewPager) findViewById(R.id.frame);
        ImageView btnLeft = (ImageView)findViewById(R.id.btnLeftArrow);
        ImageView btnRight = (ImageView)findViewById(R.id.btnRightArrow);



        mAdView = (AdView) findViewById(R.id.adView);
        Utils.isAdsDisabled = false;
        if (Utils.isAdsDisabled) {
            mAdView.setVisibility(View.GONE);
        }
        else
        {
            mInterstitialAd = new InterstitialAd(this);
            mInterstitialAd.setAdUnitId(getResources().getString(R.string.interstitial_ad_unit_id));
            // One request is reused for the banner, the first interstitial and every reload after
            // an interstitial closes.
            final AdRequest adRequest = new AdRequest.Builder().build();
            mInterstitialAd.loadAd(adRequest);

            mInterstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();

                }

                @Override
                public void onAdClosed() {
                    super.onAdClosed();
                    // Load the next interstitial.
                    mInterstitialAd.loadAd(adRequest);

                }
            });
            mAdView.loadAd(adRequest);
        }
        btnLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Steps back one page; from page 1 that lands on edge page 0, and onPageSelected
                // then jumps to page items.size(), the last real item.
                int tab = pager.getCurrentItem();
                if (tab > 0)
                {
                    tab--;
                    pager.setCurrentItem(tab);
                }
                else if (tab == 0)
                {
                    tab = items.size()-1;
                    pager.setCurrentItem(tab, false);
                }

            }
        });

        btnRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Steps forward one page; reaching edge page items.size()+1 makes onPageSelected
                // jump back to page 1.
                int tab =pager.getCurrentItem();
                tab++;
                if (tab > items.size()-1);

                pager.setCurrentItem(tab);
            }
        });

        SimpleViewPagerAdapter adapter = new SimpleViewPagerAdapter(
                getSupportFragmentManager(), pager, items,context);
        pager.setAdapter(adapter);
        // Keeps one page on each side built, so a swipe to a neighbour shows a ready view; pages
        // further away are destroyed and later rebuilt from their arguments.
        pager.setOffscreenPageLimit(1);
        // The adapter also listens for page changes, which is what moves the pager off the edge
        // pages.
        pager.setOnPageChangeListener(adapter);

        // An intent id of n opens page n, which getItem fills with list entry n-1.
        pager.setCurrentItem(itemIdPage, false);

    }

    @Override
    public void onPause() {
        if (mAdView != null) {
            mAdView.pause();
        }
        super.onPause();
    }

    /** Called when returning to the activity */
    @Override
    public void onResume() {
        super.onResume();
        if (mAdView != null) {
            mAdView.resume();
        }
    }

    /** Called before the activity is destroyed */
    @Override
    public void onDestroy() {
        if (mAdView != null) {
            mAdView.destroy();
        }
        // Let go of the interstitial, which holds this activity through its context and listener.
        mInterstitialAd = null;
        super.onDestroy();
    }


    /**
     * One item page. onCreateView chooses the item, installs the toolbar, resolves the image id
     * and may queue an interstitial. onActivityCreated then sets the image and builds the detail
     * list from those fields. mActivity comes from onAttach, which runs before both.
     */
    public static class SimpleFragment extends Fragment {

        // Store instance variables
        int ResourceId;
        int SoundId;
        RecyclerView list;
        int itemId;
        /**
         * Row titles from R.array.captions; captions[i] labels the i-th text piece, and index 0 is
         * skipped in favour of the item's Tag.
         */
        String[] captions;
        String[] arrItemTips;
         String strItem = "";
        RelativeLayout printLayout,background;
        FloatingActionButton btnShare;
        ImageView imgItem;
        Activity mActivity;

        Animation slide_down;
        Animation slide_up;
        MediaPlayer voiceMediaPlayer ;

        private int ImageNumber;

        public SimpleFragment() {

        }

        @Override
        public void onActivityCreated(Bundle savedInstanceState) {
            super.onActivityCreated(savedInstanceState);
            imgItem.setImageResource(ResourceId);
            FillList();
            strItem = items.get(itemId).Caption;


        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                 Bundle savedInstanceState) {
            // Inflate the view for the fragment based on layout XML
            View rootView = inflater.inflate(R.layout.fragment_main, container,
                    false);
            // Either branch yields a 0-based index into items, because getItem already subtracted
            // one before storing itemid.
            if (itemIdPage!=0) {
                itemId = itemIdPage - 1;
                itemIdPage = 0;
            }
            else {
                itemId = getArguments().getInt("itemid");
            }
             list = (RecyclerView) rootView.findViewById(R.id.list);
             list.setNestedScrollingEnabled(false);
             list.setFocusable(false);
             imgItem = (ImageView) rootView.findViewById(R.id.imgItem);
            printLayout = (RelativeLayout)rootView.findViewById(R.id.printLayout);

            btnShare = (FloatingActionButton)rootView.findViewById(R.id.fab);
            Toolbar my_toolbar = (Toolbar) rootView.findViewById(R.id.my_toolbar);

             ((AppCompatActivity) getActivity()).setSupportActionBar(my_toolbar);
            ((AppCompatActivity) getActivity()).getSupportActionBar().setHomeButtonEnabled(true);
            ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle(items.get(itemId).Tag);

            my_toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Up closes the whole activity with a slide-out transition, not just this
                    // page.
                    mActivity.finish();
                    mActivity.overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
                }
            });
             // Resolved now from the item's Image name and applied to imgItem in
             // onActivityCreated.
             ResourceId = mActivity.getResources().getIdentifier(items.get(itemId).Image, "drawable", mActivity.getPackageName());

            slide_down = AnimationUtils.loadAnimation(mActivity,
                    R.anim.slide_down);
            slide_up = AnimationUtils.loadAnimation(mActivity,
                    R.anim.slide_up);

            if (!Utils.isAdsDisabled) {
                // Items at index 0, 8, 16 and so on each try to show an interstitial; the post
                // defers the check until the view is attached.
                if (itemId % 8 == 0) {
                    rootView.post(new Runnable() {
                        @Override
                        public void run() {
                            // If the ad is not loaded yet, or its screen is gone, this page shows
                            // nothing and does not retry.
                            if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {


                                mInterstitialAd.show();
                            }
                        }
                    });
                }
            }
            btnShare.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // The button is hidden only around the synchronous ShareItem call, which keeps
                    // it out of the drawn snapshot.
                    btnShare.setVisibility(View.GONE);
                    ShareItem();
                    btnShare.setVisibility(View.VISIBLE);


                }
            });

            return rootView;
        }

        /**
         * Draws printLayout at its current size into an ARGB bitmap, writes it as a JPEG at
         * quality 90, and sends it through a chooser with a FileProvider content URI. The
         * authority string must match a provider declared for the app, and that provider's paths
         * must cover the cache images folder. Errors while writing or sharing are only logged.
         */
        private void ShareItem()
        {

            Bitmap bitmap = Bitmap.createBitmap(printLayout.getWidth(), printLayout.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas c = new Canvas(bitmap);
            printLayout.draw(c);


            final String AUTHORITIES_NAME = "com.ixsabex.rudrakshabenefitsguide.fileprovider";
            final String FOLDER_NAME = "images";
            // Files are named by item Id, so sharing the same item again overwrites its earlier
            // snapshot.
            final String ImageName = String.valueOf(items.get(itemId).Id);

            File imageFile = getFile(mActivity.getCacheDir(), ImageName + ".jpg");
            OutputStream os;
            try {
                os = new FileOutputStream(imageFile);
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, os);
                os.flush();
                os.close();
                Uri contentUri = FileProvider.getUriForFile(mActivity, AUTHORITIES_NAME, imageFile);


                Intent share = new Intent(Intent.ACTION_SEND);
                share.putExtra(Intent.EXTRA_SUBJECT, items.get(itemId).Tag);
                share.putExtra(Intent.EXTRA_TEXT, mActivity.getResources().getString(R.string.appsorturl));
                share.putExtra(Intent.EXTRA_STREAM, contentUri);
                share.setType("image/jpeg");
                share.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                share.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                startActivity(Intent.createChooser(share, getResources().getString(R.string.send_to)));

            } catch (Exception ex) {
                Log.e(getClass().getSimpleName(), "Error writing bitmap", ex);
            }

        }


        /**
         * Builds the detail rows by joining Description, God, Planet, Mantra, Benefit and Health
         * with ~ and splitting the result again. Row 0 is captioned with the Tag and row i with
         * captions[i], and a row is visible only when its text is not blank. String.split drops
         * trailing empty pieces, so if Benefit and Health are both empty only four rows are made.
         * Fields must not contain ~, because an extra piece shifts every later caption, and
         * captions needs an entry for each piece.
         */
        private void  FillList() {
            List<ItemTip> itemTips = new ArrayList<ItemTip>();

            String joinedFields = items.get(itemId).Description + "~" + items.get(itemId).God + "~"+ items.get(itemId).Planet+
            "~" + items.get(itemId).Mantra + "~" + items.get(itemId).Benefit + "~" + items.get(itemId).Health;

           captions = getResources().getStringArray(R.array.captions);

            arrItemTips = joinedFields.split("~");
            int cnt;
            for(cnt = 0;cnt <arrItemTips.length;cnt++)
            {
                if (cnt==0) {
                    itemTips.add(cnt, new ItemTip(Utils.fromHtml("<strong>"+items.get(itemId).Tag+"</strong>"), Utils.fromHtml(arrItemTips[cnt]), arrItemTips[cnt].trim().length() > 0));
                }
                else {
                    itemTips.add(cnt, new ItemTip(Utils.fromHtml("<strong>"+captions[cnt]+"</strong>"), Utils.fromHtml(arrItemTips[cnt]), arrItemTips[cnt].trim().length() > 0));
                }
            }

            list.setLayoutManager(new LinearLayoutManager(mActivity));
            DetailListAdapter adapter = new DetailListAdapter(itemTips);
            list.setAdapter(adapter);



        }

        /**
         * Ensures root/images exists and returns the named file inside it; an existing file is
         * simply opened and overwritten by ShareItem.
         */
        private File getFile(File root,String fileName)
        {
            File folder = new File(root, "images");
            if(!folder.exists()) {
                folder.mkdirs();
            }
            return  new File(folder,fileName);
        }
        @Override
        public void onAttach(Context context) {

            super.onAttach(context);
            // Kept for onCreateView and ShareItem; onAttach runs before onCreateView.
            mActivity = (Activity)context;
        }

        @Override
        public void setUserVisibleHint(boolean isVisibleToUser) {
            super.setUserVisibleHint(isVisibleToUser);
            if (isVisibleToUser) {
                if (mActivity!=null) {
                }
            }
        }
    }

    /**
     * Serves items.size()+2 pages: real items sit on pages 1 to size, page 0 repeats the last item
     * and page size+1 repeats the first. With 3 entries, pages 0 to 4 show entries 2, 0, 1, 2, 0.
     * Selecting an edge page jumps without animation to its real twin, so swiping looks endless.
     */
    public static class SimpleViewPagerAdapter extends FragmentStatePagerAdapter
            implements ViewPager.OnPageChangeListener {

        private List<Item> content;
        private ViewPager pager;
        private Context context;
        public SimpleViewPagerAdapter(FragmentManager fm, ViewPager pager,
                                      List<Item> content, Context mContext) {
            super(fm);
            this.pager = pager;
            this.content = content;
            this.context = mContext;
        }

        @Override
        public Fragment getItem(int position)
        {
            SimpleFragment fragment = new SimpleFragment();
            Bundle bundle = new Bundle();

            int index = position-1;
            if (position==0) {
                index = content.size()-1;
            }
            else
            if (position == (content.size()+1)) {
                index = 0;
            }

            Log.d(LOG_TAG, "For page at position " + position
                    + ",fetching item at index " + index);
            // Stores Id minus one, which the fragment uses as a list index; this holds only while
            // the entry with Id k sits at index k-1.
            bundle.putInt("itemid",content.get(index).Id-1);
            fragment.setArguments(bundle);
            return fragment;



        }

        @Override
        public int getCount() {
            return content.size() + 2;
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }

        @Override
        public void onPageScrolled(int position, float positionOffset,
                                   int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            if (position == 0) //If first page, switch to second-last position
            {
                // This setCurrentItem fires onPageSelected again with position size, so
                // MakeItemVoice runs for that page as well.
                pager.setCurrentItem(content.size(), false);
                MakeItemVoice(content.size());
                Log.d(LOG_TAG,"Swiped before first page, looping and resetting to last page.");
            }
            else
            if (position == (content.size() + 1)) //If last page, switch to second position
            {
                pager.setCurrentItem(1, false);
                MakeItemVoice(1);
                Log.d(LOG_TAG,"Swiped beyond last page, looping and resetting to first page.");
            }
            else
            {
                MakeItemVoice(position);
            }
        }

        private void MakeItemVoice(int pageNo)
        {


        }
    }

}
