package com.example.search;

import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.activity.EdgeToEdge;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.res.ResourcesCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;

import java.util.ArrayList;
import java.util.Collections;

import app.core.FeatureFlags;

import app.search.card.CardAdapter;
import app.search.card.CardItem;
import app.search.card.CardOrderComparator;
import app.search.card.CardTouchCallback;

import binding.CardManagerLayoutBinding;

/**
 * The Card Manager is responsible for handling the user interface for managing
 * search cards. It displays a list of cards that can be starred and reordered.
 */
public class CardManager extends AppCompatActivity {

    /**
     * Holds the inflated layout; it is null until onCreate has run, so no other method may use it
     * earlier.
     */
    public CardManagerLayoutBinding binding;

    // A list to store all card items to be displayed in the user interface.
    public final ArrayList cardList = new ArrayList<>();

    // Reference to the current activity instance for callbacks and actions.
    public final CardManager activity = this;

    /**
     * Created last in onCreate, after cardList has been filled and sorted.
     */
    public CardAdapter adapter;

    // Keys of the cards that have been selected (starred), passed in by the caller.
    public ArrayList selectedKeys;

    // Allows for drag-and-drop reordering functionality among the card items.
    public final CardTouchCallback dragCallback = new CardTouchCallback(this);

    /*
     * This method sets up the layout and initializes the recycler view with the cards.
     * It also ensures that every list item can be reordered by dragging them around.
     */
    @Override
    public final void onCreate(Bundle bundle) {
        // This has to run before super.onCreate so the window is set up for edge-to-edge drawing
        // before any content is attached.
        EdgeToEdge.enable(this);
        super.onCreate(bundle);

        // Insets can only be applied once the content view exists, so this call comes before
        // applyWindowInsets.
        binding = DataBindingUtil.setContentView(this, 2131558517);
        FeatureFlags.applyWindowInsets(binding.getRoot());

        // Read the keys of the cards that have been selected by the user.
        selectedKeys = getIntent().getStringArrayListExtra("list");

        // Initialize and add the 'Recent' card to the list.
        CardItem recentCard = new CardItem();
        // The caller has to pass a "list" extra; if it is absent, selectedKeys is null and this
        // line throws.
        recentCard.starred = selectedKeys.contains("recent");
        recentCard.label = activity.getResources().getString(2131953266);
        recentCard.key = "recent";
        cardList.add(recentCard);

        // Initialize and add the 'Hot Word' card to the list.
        CardItem hotWordCard = new CardItem();
        hotWordCard.starred = selectedKeys.contains("hot_word");
        hotWordCard.label = activity.getResources().getString(2131952291);
        hotWordCard.key = "hot_word";
        cardList.add(hotWordCard);

        // Initialize and add the 'Hot Site' card to the list.
        CardItem hotSiteCard = new CardItem();
        hotSiteCard.starred = selectedKeys.contains("hot_site");
        hotSiteCard.label = activity.getResources().getString(2131953629);
        hotSiteCard.key = "hot_site";
        cardList.add(hotSiteCard);

        // Sort the card list using the custom card order comparator.
        Collections.sort(cardList, new CardOrderComparator(this));

        setSupportActionBar(binding.toolbar);

        //
        // Get the drawable itself, mutate it to prepare for modifications,
        // and tint it gray. Then use it as the toolbar's navigation icon.
        //
        BitmapDrawable drawable = (BitmapDrawable) ResourcesCompat.getDrawable(getResources(), 2131232125, null);

        // ResourcesCompat may return null here, so the toolbar then simply keeps its default
        // navigation icon.
        if (drawable != null) {
            // mutate() gives this instance its own state, so the gray filter does not spread to
            // other users of the same drawable.
            BitmapDrawable mutableDrawable = (BitmapDrawable) drawable.mutate();
            mutableDrawable.setColorFilter(new PorterDuffColorFilter(0xFF666666, PorterDuff.Mode.SRC_IN)); // Gray color
            binding.toolbar.setNavigationIcon(mutableDrawable);
        }

        // getSupportActionBar() is only non-null after setSupportActionBar has been called above.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Set the layout manager for the card RecyclerView to linear.
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Initialize and attach an ItemTouchHelper to the RecyclerView
        // to enable drag-and-drop functionality.
        ItemTouchHelper touchHelper = new ItemTouchHelper(dragCallback);
        // The helper is added both as a decoration and through attach, which draws the dragged
        // item and wires up the touch handling.
        binding.recyclerView.addItemDecoration(touchHelper);
        touchHelper.attachToRecyclerView(binding.recyclerView);

        // Create and set the adapter for the RecyclerView to display the list of cards.
        adapter = new CardAdapter(this);
        binding.recyclerView.setAdapter(adapter);
    }

    /*
     * This method is called when the user finishes interacting with card manager activity.
     * It saves the keys of the starred cards in their current order and returns them
     * in a result intent.
     */
    @Override
    public final void finish() {
        // Only starred cards are sent back, in their current on-screen order, and unstarred ones
        // are left out. For example, if hot_site and then recent are starred, the stored string is
        // "hot_site;recent;".
        Intent intent = new Intent();
        StringBuilder sb = new StringBuilder();
        //
        // Create a list to store the keys of cards that have been starred.
        // This list will be sent back to the previous screen as an extra in the result intent.
        //
        ArrayList<String> newList = new ArrayList();
        // Each key gets a ';' after it, including the last one, so anything that reads it back has
        // to cope with an empty final segment.
        for (int i = 0; i < cardList.size(); i++) {
            CardItem cardItem = (CardItem) cardList.get(i);
            if (cardItem.starred) {
                sb.append(cardItem.key).append(";");
                newList.add(cardItem.key);
            }
        }
        //
        // Save the starred card's key and their order in the recycler view to shared preferences.
        //
        getSharedPreferences("card", MODE_PRIVATE).edit().putString("search_card_list", sb.toString()).commit();
        //
        // Add the list of keys of starred cards to the result intent and set it as the result.
        //
        intent.putStringArrayListExtra("list", newList);
        // The result is set before super.finish so the caller receives it. commit() above writes
        // synchronously before this point.
        setResult(RESULT_OK, intent);
        super.finish();
    }

    /*
     * Handles when the user taps on the home button in the action bar,
     * which goes back to the previous screen.
     */
    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Pressing Up goes through the back path, which ends in finish(), so the starred list
            // is saved and returned here too.
            onBackPressed();
            return true;
        }
        // Any other menu item is passed to the default handling.
        return super.onOptionsItemSelected(item);
    }
}
