/*
 * Chooses and builds the concrete ViewDataBinding for an inflated Android layout, and translates
 * between layout resource ids, view tag strings and binding-variable names for the androidx data
 * binding runtime. getDataBinder first turns a layout resource id into a small local number
 * through INTERNAL_LAYOUT_ID_LOOKUP, then a switch on that number checks the root view's tag and
 * constructs the matching binding class. getLayoutId works the other way, from a tag string to a
 * resource id through InnerLayoutIdLookup, and convertBrIdToString maps numeric variable ids to
 * names through InnerBrLookup. collectDependencies hands the runtime one further mapper from the
 * library's base adapters package.
 */
package com.solbemex.widekhaliji;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.solbemex.widekhaliji.databinding.AlertActivityBindingImpl;
import com.solbemex.widekhaliji.databinding.BannerComponentViewHolderBindingImpl;
import com.solbemex.widekhaliji.databinding.BannerItemViewHolderBindingImpl;
import com.solbemex.widekhaliji.databinding.ChangePasswordFragmentBindingImpl;
import com.solbemex.widekhaliji.databinding.ChooseEnvironmentFragmentBindingImpl;
import com.solbemex.widekhaliji.databinding.ChooseLanguageFragmentBindingImpl;
import com.solbemex.widekhaliji.databinding.ChromecastMiniPlayerFragmentBindingImpl;
import com.solbemex.widekhaliji.databinding.ContextMenuAdditionalActionViewHolderBindingImpl;
import com.solbemex.widekhaliji.databinding.ContextMenuHeaderViewHolderBindingImpl;
import com.solbemex.widekhaliji.databinding.DetailsHeaderViewHolderBindingImpl;
import com.solbemex.widekhaliji.databinding.DetailsOptionsViewHolderBindingImpl;
import com.solbemex.widekhaliji.databinding.DetailsTextViewHolderBindingImpl;
import com.solbemex.widekhaliji.databinding.EditProfileFragmentBindingImpl;
import com.solbemex.widekhaliji.databinding.GridItemViewHolderBindingImpl;
import com.solbemex.widekhaliji.databinding.HorizontalItemViewHolderBindingImpl;
import com.solbemex.widekhaliji.databinding.LoginActivityBindingImpl;
import com.solbemex.widekhaliji.databinding.LoginFirstStepFragmentBindingImpl;
import com.solbemex.widekhaliji.databinding.LoginPromptFragmentBindingImpl;
import com.solbemex.widekhaliji.databinding.LoginSecondStepFragmentBindingImpl;
import com.solbemex.widekhaliji.databinding.LoginThirdStepFragmentBindingImpl;
import com.solbemex.widekhaliji.databinding.PaymentFragmentBindingImpl;
import com.solbemex.widekhaliji.databinding.PlayerActivityBindingImpl;
import com.solbemex.widekhaliji.databinding.PurchasedFragmentBindingImpl;
import com.solbemex.widekhaliji.databinding.RatingViewBindingImpl;
import com.solbemex.widekhaliji.databinding.ScreenComponentViewHolderBindingImpl;
import com.solbemex.widekhaliji.databinding.SearchFragmentBindingImpl;
import com.solbemex.widekhaliji.databinding.SettingsButtonViewHolderBindingImpl;
import com.solbemex.widekhaliji.databinding.SettingsFragmentBindingImpl;
import com.solbemex.widekhaliji.databinding.TabPagerFragmentBindingImpl;
import com.solbemex.widekhaliji.databinding.TabPagerViewHolderBindingImpl;
import com.solbemex.widekhaliji.databinding.VerticalItemViewHolderBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Each of the 31 layouts must agree across four places: a LAYOUT_* constant, an entry in
 * INTERNAL_LAYOUT_ID_LOOKUP keyed by its R.layout id, an entry in InnerLayoutIdLookup keyed by its
 * tag string, and one case in the single-view getDataBinder. Adding or renaming a layout means
 * changing all four. If one is missed, getDataBinder returns null for that layout or getLayoutId
 * returns 0 for its tag.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * The local ids run from 1 through 31 without gaps and start at 1. SparseIntArray.get returns 0
   * for an absent key, and getDataBinder treats any value not above 0 as an unknown layout, so a
   * layout given 0 could never be reached.
   */
  private static final int LAYOUT_ALERTACTIVITY = 1;

  private static final int LAYOUT_BANNERCOMPONENTVIEWHOLDER = 2;

  private static final int LAYOUT_BANNERITEMVIEWHOLDER = 3;

  private static final int LAYOUT_CHANGEPASSWORDFRAGMENT = 4;

  private static final int LAYOUT_CHOOSEENVIRONMENTFRAGMENT = 5;

  private static final int LAYOUT_CHOOSELANGUAGEFRAGMENT = 6;

  private static final int LAYOUT_CHROMECASTMINIPLAYERFRAGMENT = 7;

  private static final int LAYOUT_CONTEXTMENUADDITIONALACTIONVIEWHOLDER = 8;

  private static final int LAYOUT_CONTEXTMENUHEADERVIEWHOLDER = 9;

  private static final int LAYOUT_DETAILSHEADERVIEWHOLDER = 10;

  private static final int LAYOUT_DETAILSOPTIONSVIEWHOLDER = 11;

  private static final int LAYOUT_DETAILSTEXTVIEWHOLDER = 12;

  private static final int LAYOUT_EDITPROFILEFRAGMENT = 13;

  private static final int LAYOUT_GRIDITEMVIEWHOLDER = 14;

  private static final int LAYOUT_HORIZONTALITEMVIEWHOLDER = 15;

  private static final int LAYOUT_LOGINACTIVITY = 16;

  private static final int LAYOUT_LOGINFIRSTSTEPFRAGMENT = 17;

  private static final int LAYOUT_LOGINPROMPTFRAGMENT = 18;

  private static final int LAYOUT_LOGINSECONDSTEPFRAGMENT = 19;

  private static final int LAYOUT_LOGINTHIRDSTEPFRAGMENT = 20;

  private static final int LAYOUT_PAYMENTFRAGMENT = 21;

  private static final int LAYOUT_PLAYERACTIVITY = 22;

  private static final int LAYOUT_PURCHASEDFRAGMENT = 23;

  private static final int LAYOUT_RATINGVIEW = 24;

  private static final int LAYOUT_SCREENCOMPONENTVIEWHOLDER = 25;

  private static final int LAYOUT_SEARCHFRAGMENT = 26;

  private static final int LAYOUT_SETTINGSBUTTONVIEWHOLDER = 27;

  private static final int LAYOUT_SETTINGSFRAGMENT = 28;

  private static final int LAYOUT_TABPAGERFRAGMENT = 29;

  private static final int LAYOUT_TABPAGERVIEWHOLDER = 30;

  private static final int LAYOUT_VERTICALITEMVIEWHOLDER = 31;

  /**
   * Keys are R.layout resource ids, which can be arbitrary large integers, and values are the
   * LAYOUT_* constants. The sparse array holds them as sorted pairs searched by binary search, and
   * its initial capacity of 31 equals the number of puts below.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(31);

  static {
    // Runs once when the class is initialised. Each LAYOUT_* constant is put exactly once, so no
    // two resource ids share a local id and each switch value below belongs to a single layout.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.solbemex.widekhaliji.R.layout.alert_activity, LAYOUT_ALERTACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.solbemex.widekhaliji.R.layout.banner_component_view_holder, LAYOUT_BANNERCOMPONENTVIEWHOLDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.solbemex.widekhaliji.R.layout.banner_item_view_holder, LAYOUT_BANNERITEMVIEWHOLDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.solbemex.widekhaliji.R.layout.change_password_fragment, LAYOUT_CHANGEPASSWORDFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.solbemex.widekhaliji.R.layout.choose_environment_fragment, LAYOUT_CHOOSEENVIRONMENTFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.solbemex.widekhaliji.R.layout.choose_language_fragment, LAYOUT_CHOOSELANGUAGEFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.solbemex.widekhaliji.R.layout.chromecast_mini_player_fragment, LAYOUT_CHROMECASTMINIPLAYERFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.solbemex.widekhaliji.R.layout.context_menu_additional_action_view_holder, LAYOUT_CONTEXTMENUADDITIONALACTIONVIEWHOLDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.solbemex.widekhaliji.R.layout.context_menu_header_view_holder, LAYOUT_CONTEXTMENUHEADERVIEWHOLDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.solbemex.widekhaliji.R.layout.details_header_view_holder, LAYOUT_DETAILSHEADERVIEWHOLDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.solbemex.widekhaliji.R.layout.details_options_view_holder, LAYOUT_DETAILSOPTIONSVIEWHOLDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.solbemex.widekhaliji.R.layout.details_text_view_holder, LAYOUT_DETAILSTEXTVIEWHOLDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.solbemex.widekhaliji.R.layout.edit_profile_fragment, LAYOUT_EDITPROFILEFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.solbemex.widekhaliji.R.layout.grid_item_view_holder, LAYOUT_GRIDITEMVIEWHOLDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.solbemex.widekhaliji.R.layout.horizontal_item_view_holder, LAYOUT_HORIZONTALITEMVIEWHOLDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.solbemex.widekhaliji.R.layout.login_activity, LAYOUT_LOGINACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.solbemex.widekhaliji.R.layout.login_first_step_fragment, LAYOUT_LOGINFIRSTSTEPFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.solbemex.widekhaliji.R.layout.login_prompt_fragment, LAYOUT_LOGINPROMPTFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.solbemex.widekhaliji.R.layout.login_second_step_fragment, LAYOUT_LOGINSECONDSTEPFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.solbemex.widekhaliji.R.layout.login_third_step_fragment, LAYOUT_LOGINTHIRDSTEPFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.solbemex.widekhaliji.R.layout.payment_fragment, LAYOUT_PAYMENTFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.solbemex.widekhaliji.R.layout.player_activity, LAYOUT_PLAYERACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.solbemex.widekhaliji.R.layout.purchased_fragment, LAYOUT_PURCHASEDFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.solbemex.widekhaliji.R.layout.rating_view, LAYOUT_RATINGVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.solbemex.widekhaliji.R.layout.screen_component_view_holder, LAYOUT_SCREENCOMPONENTVIEWHOLDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.solbemex.widekhaliji.R.layout.search_fragment, LAYOUT_SEARCHFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.solbemex.widekhaliji.R.layout.settings_button_view_holder, LAYOUT_SETTINGSBUTTONVIEWHOLDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.solbemex.widekhaliji.R.layout.settings_fragment, LAYOUT_SETTINGSFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.solbemex.widekhaliji.R.layout.tab_pager_fragment, LAYOUT_TABPAGERFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.solbemex.widekhaliji.R.layout.tab_pager_view_holder, LAYOUT_TABPAGERVIEWHOLDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.solbemex.widekhaliji.R.layout.vertical_item_view_holder, LAYOUT_VERTICALITEMVIEWHOLDER);
  }

  /**
   * Returns the binding for a layout with a single root view. Unknown layout ids fall through to
   * null, which signals that this mapper has nothing for that layout. A known id always ends in a
   * new binding or an exception. Example: layoutId R.layout.rating_view looks up to 24, case
   * LAYOUT_RATINGVIEW compares the tag with "layout/rating_view_0", and if they are equal it
   * returns a new RatingViewBindingImpl over component and view.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get yields 0 for any layout id that was never put into the table.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only after the layout is known, so a view without a tag that belongs to an
      // unknown layout still gets null rather than an exception.
      final Object tag = view.getTag();
      if(tag == null) {
        // A missing tag raises a plain RuntimeException, while a wrong tag raises
        // IllegalArgumentException below. Callers can tell the two cases apart by exception type
        // and message.
        throw new RuntimeException("view must have a tag");
      }
      // The lookup can only produce 0, handled by the if above, or one of the 31 constants. Each
      // constant has a case that returns or throws, so no default branch is reached.
      switch(localizedLayoutId) {
        case  LAYOUT_ALERTACTIVITY:
          // The string literal is the receiver of equals, so a tag that is not a String, such as
          // an Integer, compares unequal and reaches the throw instead of raising
          // ClassCastException. This literal must stay identical to the matching key in
          // InnerLayoutIdLookup, or getLayoutId and this check will disagree about the same view.
          if ("layout/alert_activity_0".equals(tag)) {
            return new AlertActivityBindingImpl(component, view);
          }
          // No case falls through to the next. A wrong tag is reported with the layout name and
          // the tag actually found. For example, passing a view tagged "layout/login_activity_0"
          // under the alert_activity id produces "Received: layout/login_activity_0".
          throw new IllegalArgumentException("The tag for alert_activity is invalid. Received: " + tag);
        case  LAYOUT_BANNERCOMPONENTVIEWHOLDER:
          if ("layout/banner_component_view_holder_0".equals(tag)) {
            return new BannerComponentViewHolderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for banner_component_view_holder is invalid. Received: " + tag);
        case  LAYOUT_BANNERITEMVIEWHOLDER:
          if ("layout/banner_item_view_holder_0".equals(tag)) {
            return new BannerItemViewHolderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for banner_item_view_holder is invalid. Received: " + tag);
        case  LAYOUT_CHANGEPASSWORDFRAGMENT:
          if ("layout/change_password_fragment_0".equals(tag)) {
            return new ChangePasswordFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for change_password_fragment is invalid. Received: " + tag);
        case  LAYOUT_CHOOSEENVIRONMENTFRAGMENT:
          if ("layout/choose_environment_fragment_0".equals(tag)) {
            return new ChooseEnvironmentFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for choose_environment_fragment is invalid. Received: " + tag);
        case  LAYOUT_CHOOSELANGUAGEFRAGMENT:
          if ("layout/choose_language_fragment_0".equals(tag)) {
            return new ChooseLanguageFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for choose_language_fragment is invalid. Received: " + tag);
        case  LAYOUT_CHROMECASTMINIPLAYERFRAGMENT:
          if ("layout/chromecast_mini_player_fragment_0".equals(tag)) {
            return new ChromecastMiniPlayerFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for chromecast_mini_player_fragment is invalid. Received: " + tag);
        case  LAYOUT_CONTEXTMENUADDITIONALACTIONVIEWHOLDER:
          if ("layout/context_menu_additional_action_view_holder_0".equals(tag)) {
            return new ContextMenuAdditionalActionViewHolderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for context_menu_additional_action_view_holder is invalid. Received: " + tag);
        case  LAYOUT_CONTEXTMENUHEADERVIEWHOLDER:
          if ("layout/context_menu_header_view_holder_0".equals(tag)) {
            return new ContextMenuHeaderViewHolderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for context_menu_header_view_holder is invalid. Received: " + tag);
        case  LAYOUT_DETAILSHEADERVIEWHOLDER:
          if ("layout/details_header_view_holder_0".equals(tag)) {
            return new DetailsHeaderViewHolderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for details_header_view_holder is invalid. Received: " + tag);
        case  LAYOUT_DETAILSOPTIONSVIEWHOLDER:
          if ("layout/details_options_view_holder_0".equals(tag)) {
            return new DetailsOptionsViewHolderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for details_options_view_holder is invalid. Received: " + tag);
        case  LAYOUT_DETAILSTEXTVIEWHOLDER:
          if ("layout/details_text_view_holder_0".equals(tag)) {
            return new DetailsTextViewHolderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for details_text_view_holder is invalid. Received: " + tag);
        case  LAYOUT_EDITPROFILEFRAGMENT:
          if ("layout/edit_profile_fragment_0".equals(tag)) {
            return new EditProfileFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for edit_profile_fragment is invalid. Received: " + tag);
        case  LAYOUT_GRIDITEMVIEWHOLDER:
          if ("layout/grid_item_view_holder_0".equals(tag)) {
            return new GridItemViewHolderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for grid_item_view_holder is invalid. Received: " + tag);
        case  LAYOUT_HORIZONTALITEMVIEWHOLDER:
          if ("layout/horizontal_item_view_holder_0".equals(tag)) {
            return new HorizontalItemViewHolderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for horizontal_item_view_holder is invalid. Received: " + tag);
        case  LAYOUT_LOGINACTIVITY:
          if ("layout/login_activity_0".equals(tag)) {
            return new LoginActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for login_activity is invalid. Received: " + tag);
        case  LAYOUT_LOGINFIRSTSTEPFRAGMENT:
          if ("layout/login_first_step_fragment_0".equals(tag)) {
            return new LoginFirstStepFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for login_first_step_fragment is invalid. Received: " + tag);
        case  LAYOUT_LOGINPROMPTFRAGMENT:
          if ("layout/login_prompt_fragment_0".equals(tag)) {
            return new LoginPromptFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for login_prompt_fragment is invalid. Received: " + tag);
        case  LAYOUT_LOGINSECONDSTEPFRAGMENT:
          if ("layout/login_second_step_fragment_0".equals(tag)) {
            return new LoginSecondStepFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for login_second_step_fragment is invalid. Received: " + tag);
        case  LAYOUT_LOGINTHIRDSTEPFRAGMENT:
          if ("layout/login_third_step_fragment_0".equals(tag)) {
            return new LoginThirdStepFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for login_third_step_fragment is invalid. Received: " + tag);
        case  LAYOUT_PAYMENTFRAGMENT:
          if ("layout/payment_fragment_0".equals(tag)) {
            return new PaymentFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for payment_fragment is invalid. Received: " + tag);
        case  LAYOUT_PLAYERACTIVITY:
          if ("layout/player_activity_0".equals(tag)) {
            return new PlayerActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for player_activity is invalid. Received: " + tag);
        case  LAYOUT_PURCHASEDFRAGMENT:
          if ("layout/purchased_fragment_0".equals(tag)) {
            return new PurchasedFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for purchased_fragment is invalid. Received: " + tag);
        case  LAYOUT_RATINGVIEW:
          if ("layout/rating_view_0".equals(tag)) {
            return new RatingViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for rating_view is invalid. Received: " + tag);
        case  LAYOUT_SCREENCOMPONENTVIEWHOLDER:
          if ("layout/screen_component_view_holder_0".equals(tag)) {
            return new ScreenComponentViewHolderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for screen_component_view_holder is invalid. Received: " + tag);
        case  LAYOUT_SEARCHFRAGMENT:
          if ("layout/search_fragment_0".equals(tag)) {
            return new SearchFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for search_fragment is invalid. Received: " + tag);
        case  LAYOUT_SETTINGSBUTTONVIEWHOLDER:
          if ("layout/settings_button_view_holder_0".equals(tag)) {
            return new SettingsButtonViewHolderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for settings_button_view_holder is invalid. Received: " + tag);
        case  LAYOUT_SETTINGSFRAGMENT:
          if ("layout/settings_fragment_0".equals(tag)) {
            return new SettingsFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for settings_fragment is invalid. Received: " + tag);
        case  LAYOUT_TABPAGERFRAGMENT:
          if ("layout/tab_pager_fragment_0".equals(tag)) {
            return new TabPagerFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for tab_pager_fragment is invalid. Received: " + tag);
        case  LAYOUT_TABPAGERVIEWHOLDER:
          if ("layout/tab_pager_view_holder_0".equals(tag)) {
            return new TabPagerViewHolderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for tab_pager_view_holder is invalid. Received: " + tag);
        // Local id 31, the highest constant. A new layout would take 32 and needs its own case
        // here.
        case  LAYOUT_VERTICALITEMVIEWHOLDER:
          if ("layout/vertical_item_view_holder_0".equals(tag)) {
            return new VerticalItemViewHolderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for vertical_item_view_holder is invalid. Received: " + tag);
      }
    }
    // Reached only when localizedLayoutId is 0, that is, when the resource id is not one of the 31
    // layouts.
    return null;
  }

  /**
   * Overload for layouts inflated as several root views. A null or empty array gives null before
   * any lookup. For a known layout, only the first view's tag is checked, and a null tag there
   * throws. No layout here has a case in this overload, so every call that does not throw returns
   * null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only views[0] is inspected; tags on the remaining views are not read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * The reverse of the tag check in getDataBinder: it turns a tag string into the R.layout id it
   * belongs to. A null tag returns 0 without touching the map, and an unknown tag also yields 0,
   * so 0 is the only "not found" answer. Example: "layout/search_fragment_0" gives
   * R.layout.search_fragment, while "layout/search_fragment" without the suffix is not a key and
   * gives 0.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // Reading InnerLayoutIdLookup.sKeys here first initialises that nested class. Its map is
    // therefore built on the first getLayoutId call rather than when this class loads.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The null test must come before unboxing. Returning tmpVal directly on a miss would throw
    // NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Maps a numeric binding-variable id to its name. Only ids 0 through 11 are filled, and
   * SparseArray.get returns null for anything else: 4 gives "email" and 12 gives null.
   */
  @Override
  public String convertBrIdToString(int localId) {
    return InnerBrLookup.sKeys.get(localId);
  }

  /**
   * Builds a fresh one-element list on every call, holding a new instance of the mapper from
   * androidx.databinding.library.baseAdapters. The runtime can consult that mapper for layouts and
   * ids this class does not know.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Kept in a nested class so its table is built when sKeys is first read. In this class that
   * happens only through convertBrIdToString.
   */
  private static class InnerBrLookup {
    /**
     * The capacity of 12 matches the twelve puts, ids 0 through 11.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(12);

    static {
      // Id 0 is the "_all" entry. The remaining names are in alphabetical order, with ids assigned
      // in that order from 1 to 11.
      sKeys.put(0, "_all");
      sKeys.put(1, "activity");
      sKeys.put(2, "country");
      sKeys.put(3, "date_of_birth");
      sKeys.put(4, "email");
      sKeys.put(5, "first_name");
      sKeys.put(6, "fragment");
      sKeys.put(7, "gender");
      sKeys.put(8, "holder");
      sKeys.put(9, "last_name");
      sKeys.put(10, "phone_number");
      sKeys.put(11, "viewHolder");
    }
  }

  /**
   * Tag-string to resource-id table, read here by getLayoutId. Its 31 keys are the same strings
   * the switch in getDataBinder compares against. Each key is paired with the resource id that
   * INTERNAL_LAYOUT_ID_LOOKUP maps to the matching LAYOUT_* constant.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(31);

    static {
      // Each key has the form "layout/" plus the layout name plus "_0", the same form as the
      // literals checked in getDataBinder.
      sKeys.put("layout/alert_activity_0", com.solbemex.widekhaliji.R.layout.alert_activity);
      sKeys.put("layout/banner_component_view_holder_0", com.solbemex.widekhaliji.R.layout.banner_component_view_holder);
      sKeys.put("layout/banner_item_view_holder_0", com.solbemex.widekhaliji.R.layout.banner_item_view_holder);
      sKeys.put("layout/change_password_fragment_0", com.solbemex.widekhaliji.R.layout.change_password_fragment);
      sKeys.put("layout/choose_environment_fragment_0", com.solbemex.widekhaliji.R.layout.choose_environment_fragment);
      sKeys.put("layout/choose_language_fragment_0", com.solbemex.widekhaliji.R.layout.choose_language_fragment);
      sKeys.put("layout/chromecast_mini_player_fragment_0", com.solbemex.widekhaliji.R.layout.chromecast_mini_player_fragment);
      sKeys.put("layout/context_menu_additional_action_view_holder_0", com.solbemex.widekhaliji.R.layout.context_menu_additional_action_view_holder);
      sKeys.put("layout/context_menu_header_view_holder_0", com.solbemex.widekhaliji.R.layout.context_menu_header_view_holder);
      sKeys.put("layout/details_header_view_holder_0", com.solbemex.widekhaliji.R.layout.details_header_view_holder);
      sKeys.put("layout/details_options_view_holder_0", com.solbemex.widekhaliji.R.layout.details_options_view_holder);
      sKeys.put("layout/details_text_view_holder_0", com.solbemex.widekhaliji.R.layout.details_text_view_holder);
      sKeys.put("layout/edit_profile_fragment_0", com.solbemex.widekhaliji.R.layout.edit_profile_fragment);
      sKeys.put("layout/grid_item_view_holder_0", com.solbemex.widekhaliji.R.layout.grid_item_view_holder);
      sKeys.put("layout/horizontal_item_view_holder_0", com.solbemex.widekhaliji.R.layout.horizontal_item_view_holder);
      sKeys.put("layout/login_activity_0", com.solbemex.widekhaliji.R.layout.login_activity);
      sKeys.put("layout/login_first_step_fragment_0", com.solbemex.widekhaliji.R.layout.login_first_step_fragment);
      sKeys.put("layout/login_prompt_fragment_0", com.solbemex.widekhaliji.R.layout.login_prompt_fragment);
      sKeys.put("layout/login_second_step_fragment_0", com.solbemex.widekhaliji.R.layout.login_second_step_fragment);
      sKeys.put("layout/login_third_step_fragment_0", com.solbemex.widekhaliji.R.layout.login_third_step_fragment);
      sKeys.put("layout/payment_fragment_0", com.solbemex.widekhaliji.R.layout.payment_fragment);
      sKeys.put("layout/player_activity_0", com.solbemex.widekhaliji.R.layout.player_activity);
      sKeys.put("layout/purchased_fragment_0", com.solbemex.widekhaliji.R.layout.purchased_fragment);
      sKeys.put("layout/rating_view_0", com.solbemex.widekhaliji.R.layout.rating_view);
      sKeys.put("layout/screen_component_view_holder_0", com.solbemex.widekhaliji.R.layout.screen_component_view_holder);
      sKeys.put("layout/search_fragment_0", com.solbemex.widekhaliji.R.layout.search_fragment);
      sKeys.put("layout/settings_button_view_holder_0", com.solbemex.widekhaliji.R.layout.settings_button_view_holder);
      sKeys.put("layout/settings_fragment_0", com.solbemex.widekhaliji.R.layout.settings_fragment);
      sKeys.put("layout/tab_pager_fragment_0", com.solbemex.widekhaliji.R.layout.tab_pager_fragment);
      sKeys.put("layout/tab_pager_view_holder_0", com.solbemex.widekhaliji.R.layout.tab_pager_view_holder);
      // The last of the 31 entries. A key added here without a matching INTERNAL_LAYOUT_ID_LOOKUP
      // entry would resolve in getLayoutId, yet getDataBinder would return null for its layout id.
      sKeys.put("layout/vertical_item_view_holder_0", com.solbemex.widekhaliji.R.layout.vertical_item_view_holder);
    }
  }
}
