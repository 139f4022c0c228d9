/*
 * Supplies a shared navigation-drawer shell that other screens extend, so that each subclass's own
 * layout is shown inside the drawer's content frame. onCreate installs the drawer layout, wires
 * the drawer toggle and the header, and builds a role-dependent list of menu entries that a
 * RecyclerView adapter renders. The user's designation and profile data come from SessionManager,
 * and onResume reloads the header's profile picture with Glide on every resume. The setContentView
 * overrides only add views into the frame after onCreate has found it, so subclasses must call
 * them after super.onCreate.
 */
package com.gardenex.easunmr.ui.base;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.NavigationView;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.gardenex.easunmr.R;
import com.gardenex.easunmr.datas.models.SessionManager;
import com.gardenex.easunmr.engine.RetroFitEngine;
import com.gardenex.easunmr.engine.iFiveEngine;
import com.gardenex.easunmr.ui.approval.ApprovalActivity;
import com.gardenex.easunmr.ui.claims.ClaimActivity;
import com.gardenex.easunmr.ui.claims.ClaimActivityList;
import com.gardenex.easunmr.ui.claims.ClaimApproveActivity;
import com.gardenex.easunmr.ui.claims.fragment.ClaimNew;
import com.gardenex.easunmr.ui.Upcoming.UpcomingActivity;
import com.gardenex.easunmr.ui.direction_map.DirectionActivity;
import com.gardenex.easunmr.ui.geo_active_users.GeoActiveUsersActivity;
import com.gardenex.easunmr.ui.image_video_status.ImageVideoStatusActivity;
import com.gardenex.easunmr.ui.master.Activity_Add_Customer;
import com.gardenex.easunmr.ui.master.Activity_Add_Product;
import com.gardenex.easunmr.ui.master.Activity_Add_Spare;
import com.gardenex.easunmr.ui.my_action_leave_list.MyActionLeaveListActivity;
import com.gardenex.easunmr.ui.my_users.MyUsersActivity;
import com.gardenex.easunmr.ui.statistics.StatisticsActivity;
import com.gardenex.easunmr.ui.tourprogram.TourProgram;
import com.gardenex.easunmr.ui.utility.UtilityActivity;
import com.gardenex.easunmr.ui.attendance.AttendanceActivity;
import com.gardenex.easunmr.ui.blank.BlankActivity;
import com.gardenex.easunmr.ui.complaint.MyComplientList;
import com.gardenex.easunmr.ui.dashboard.DashboardActivity;
import com.gardenex.easunmr.ui.issuestatus.Activity_Issue_Status;
import com.gardenex.easunmr.ui.leave_request.LeaveRequestActivity;
import com.gardenex.easunmr.ui.leave_request.MyLeaveRequestActivity;
import com.gardenex.easunmr.ui.leave_requested.LeaveRequestedActivity;
import com.gardenex.easunmr.ui.locate_users.LocateUsersMapActivity;
import com.gardenex.easunmr.ui.logout.LogoutActivity;
import com.gardenex.easunmr.ui.my_location.MapsActivity;
import com.gardenex.easunmr.ui.overall_attendance.OverallAttendanceActivity;
import com.gardenex.easunmr.ui.profile.ProfileActivity;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseActivity extends AppCompatActivity implements MenuItem.OnMenuItemClickListener {
    /**
     * Menu inflated from XML for the NavigationView; each of its items gets this activity as click
     * listener in onCreate.
     */
    private NavigationView navigation_view;
    private Menu drawerMenu;
    private ActionBarDrawerToggle mDrawerToggle;
    private DrawerLayout mDrawerLayout;
    /**
     * Frame inside the drawer layout that receives subclass content; it is null until onCreate
     * looks it up, which is what the setContentView overrides test.
     */
    private FrameLayout view_stub;
    MenuListAdapter menuItemListAdapter;
    RecyclerView customMenuNavigation;
    RecyclerView.LayoutManager mLayoutManager;
    /**
     * Source of the logged-in user's name, profile image file name and designation, which drive
     * the header and the menu built here.
     */
    SessionManager sessionManager;
    /**
     * Top-level drawer entries in display order; parent entries hold their own sub-list reference
     * rather than a copy.
     */
    List<MenuItemsList> menuItemsList;
    /**
     * Scratch list reused while building each parent's children, so it is replaced with a new list
     * before every new group.
     */
    List<MenuItemsList> subMenuItemsList;
    TextView nav_user;
    ImageView profileImage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Calls the superclass directly so the drawer shell becomes the real content view; going
        // through this class's override would try to add it into view_stub, which is still null
        // here, and nothing would be shown.
        super.setContentView(R.layout.drawer_layout);
        view_stub = findViewById(R.id.view_stub);
        navigation_view = findViewById(R.id.navigation_view);
        customMenuNavigation = findViewById(R.id.custom_menu_navigation);
        mDrawerLayout = findViewById(R.id.drawer_layout);
        profileImage = findViewById(R.id.profile_image);
        nav_user = findViewById(R.id.nav_user);
        // Zero is passed for both accessibility description resources of the toggle.
        mDrawerToggle = new ActionBarDrawerToggle(this, mDrawerLayout, 0, 0);
        mDrawerLayout.setDrawerListener(mDrawerToggle);
        // Shows the home indicator that the toggle turns into the drawer icon; clicks on it reach
        // onOptionsItemSelected.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        sessionManager = new SessionManager();
        drawerMenu = navigation_view.getMenu();
        // Routes every item of the XML menu through onMenuItemClick, which closes the drawer.
        for (int i = 0; i < drawerMenu.size(); i++) {
            MenuItem menuItem = drawerMenu.getItem(i);
            menuItem.setOnMenuItemClickListener(this);
        }
        // A null tint list makes the menu icons render in their own drawable colours instead of
        // the default tint.
        navigation_view.setItemIconTintList(null);
        // Builds the custom RecyclerView menu, which reads the designation, so sessionManager must
        // already be set.
        getMenuItems();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Navigation bar colouring exists only from Lollipop on, hence the version check.
            getWindow().setNavigationBarColor(ContextCompat.getColor(this, R.color.colorPrimary));
        }
        // Puts the employee name between "Welcome " and "!" in the drawer header.
        nav_user.setText("Welcome "+sessionManager.getUserData(this).getEmployeeName()+"!");
        profileImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping the header picture opens the profile screen.
                startActivity(new Intent(BaseActivity.this, ProfileActivity.class));
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Online, the picture is fetched with memory and disk caching both turned off so a changed
        // profile image shows on each resume; offline, default caching is kept so a previously
        // cached copy can still be used. In both branches the profile drawable is shown while
        // loading and on error, and the result is circle-cropped.
        if (iFiveEngine.myInstance.isNetworkAvailable(BaseActivity.this)) {
            // The image URL is the Retrofit base URL, then "public/images/user_images/", then the
            // image file name from the session.
            Glide.with(BaseActivity.this).load(Uri.parse(RetroFitEngine.baseUrl + "public/images/user_images/" + sessionManager.getUserData(BaseActivity.this).getProfileImage()))
                    .apply(new RequestOptions().placeholder(R.drawable.profile)
                            .error(R.drawable.profile)).apply(RequestOptions.skipMemoryCacheOf(true))
                    .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.NONE)).apply(RequestOptions.circleCropTransform()).into(profileImage);
        } else
            Glide.with(BaseActivity.this).load(Uri.parse(RetroFitEngine.baseUrl + "public/images/user_images/" + sessionManager.getUserData(BaseActivity.this).getProfileImage())).apply(new RequestOptions().placeholder(R.drawable.profile)
                    .error(R.drawable.profile)).apply(RequestOptions.circleCropTransform()).into(profileImage);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Syncs the drawer indicator with the drawer's current open or closed state once the
        // activity has been restored.
        mDrawerToggle.syncState();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Forwards configuration changes so the toggle can refresh its indicator.
        mDrawerToggle.onConfigurationChanged(newConfig);
    }

    // Subclass layouts are placed inside the drawer's content frame
    @Override
    public void setContentView(int layoutResID) {
        if (view_stub != null) {
            LayoutInflater inflater = (LayoutInflater)
                    this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            View stubView = inflater.inflate(layoutResID, view_stub, false);
            view_stub.addView(stubView, params);
        }
    }

    @Override
    public void setContentView(View view) {
        if (view_stub != null) {
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            view_stub.addView(view, params);
        }
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        if (view_stub != null) {
            view_stub.addView(view, params);
        }
    }

    /**
     * Toggles the start-side drawer: closes it if open, opens it otherwise.
     */
    public void openDrawer() {
        if (mDrawerLayout.isDrawerOpen(Gravity.START)) {
            mDrawerLayout.closeDrawer(Gravity.START);
        } else {
            mDrawerLayout.openDrawer(Gravity.START);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toggle consumes clicks on the home indicator to open or close the drawer; other
        // items fall through to the default handling.
        if (mDrawerToggle.onOptionsItemSelected(item)) {
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Builds the menu in a fixed order: four common entries, then role-specific entries, then the
     * common tail, then hands the list to the RecyclerView. Worked counts of top-level entries: a
     * Manager gets 4 + 8 + 7 = 19, an Engineer 4 + 5 + 7 = 16, and any other or null designation 4
     * + 7 = 11.
     */
    private void getMenuItems() {
        menuItemsList = new ArrayList<>();
        menuItemsList.add(setMenuItem(DashboardActivity.class, "Home", R.drawable.ic_home, null));
        menuItemsList.add(setMenuItem(MapsActivity.class, "My Location", R.drawable.ic_pin_drop, null));
        menuItemsList.add(setMenuItem(AttendanceActivity.class, "Attendance", R.drawable.ic_contacts, null));
        menuItemsList.add(setMenuItem(OverallAttendanceActivity.class, "Overall Attendance", R.drawable.ic_library_books, null));

        subMenuItemsList = new ArrayList<>();
        // The null check keeps the string switch from being run on a missing designation; an
        // unmatched value simply adds nothing.
        if (sessionManager.getUserData(this).getDesignation() != null) {
            switch (sessionManager.getUserData(this).getDesignation()) {
                case "Manager":
                    menuItemsList.add(setMenuItem(ApprovalActivity.class, "Approval", R.drawable.ic_timeline, null));
                    menuItemsList.add(setMenuItem(Activity_Issue_Status.class, "Issue Status", R.drawable.ic_library_books, null));
                    // For a Manager, this first group goes into the list created just above, so no
                    // reassignment is needed before it.
                    subMenuItemsList.add(setMenuItem(MyComplientList.class, "Issue list", R.drawable.ic_keyboard_arrow_right, null));
                    subMenuItemsList.add(setMenuItem(UpcomingActivity.class, "Upcoming / On-going", R.drawable.ic_keyboard_arrow_right, null));
                    // Parent entries use BlankActivity as their class and carry the children list
                    // gathered just before.
                    menuItemsList.add(setMenuItem(BlankActivity.class, "Complaint", R.drawable.complaint, subMenuItemsList));
                    // A fresh list is required here; reusing the previous one would add the leave
                    // entries under the Complaint parent as well.
                    subMenuItemsList = new ArrayList<>();
                    subMenuItemsList.add(setMenuItem(MyLeaveRequestActivity.class, "Leave Request list", R.drawable.ic_keyboard_arrow_right, null));
                    subMenuItemsList.add(setMenuItem(LeaveRequestActivity.class, "Leave Request", R.drawable.ic_keyboard_arrow_right, null));
                    subMenuItemsList.add(setMenuItem(LeaveRequestedActivity.class, "Leave Request Approval", R.drawable.ic_keyboard_arrow_right, null));
                    subMenuItemsList.add(setMenuItem(MyActionLeaveListActivity.class, "My Leave Actions", R.drawable.ic_keyboard_arrow_right, null));
                    menuItemsList.add(setMenuItem(BlankActivity.class, "Leave Request", R.drawable.ic_feedback, subMenuItemsList));
                    menuItemsList.add(setMenuItem(GeoActiveUsersActivity.class, "Active Users", R.drawable.ic_supervisor_account, null));
                    menuItemsList.add(setMenuItem(MyUsersActivity.class, "My Users", R.drawable.ic_contacts, null));
                    menuItemsList.add(setMenuItem(StatisticsActivity.class, "Statistics", R.drawable.ic_timeline, null));
                    subMenuItemsList = new ArrayList<>();
                    subMenuItemsList.add(setMenuItem(Activity_Add_Customer.class, "Add Customer", R.drawable.ic_keyboard_arrow_right, null));
                    subMenuItemsList.add(setMenuItem(Activity_Add_Product.class, "Add Product", R.drawable.ic_keyboard_arrow_right, null));
                    subMenuItemsList.add(setMenuItem(Activity_Add_Spare.class, "Add Spare", R.drawable.ic_keyboard_arrow_right, null));
                    menuItemsList.add(setMenuItem(BlankActivity.class, "Master", R.drawable.ic_library_books, subMenuItemsList));
                    break;
            }

        }
        // A second, separate switch gives Engineers their entries; since a designation matches at
        // most one case, only one of the two switches adds entries.
        if (sessionManager.getUserData(this).getDesignation() != null) {
            switch (sessionManager.getUserData(this).getDesignation()) {
                case "Engineer":
                    menuItemsList.add(setMenuItem(LocateUsersMapActivity.class, "Locate Users", R.drawable.ic_supervisor_account, null));
                    menuItemsList.add(setMenuItem(ApprovalActivity.class, "Approval", R.drawable.ic_timeline, null));
                    menuItemsList.add(setMenuItem(Activity_Issue_Status.class, "Issue Status", R.drawable.ic_library_books, null));
                    // Reassigned because the list from the common setup is not used for Engineers'
                    // first group; starting fresh keeps each parent's children separate.
                    subMenuItemsList = new ArrayList<>();
                    subMenuItemsList.add(setMenuItem(MyComplientList.class, "Issue list", R.drawable.ic_keyboard_arrow_right, null));
                    subMenuItemsList.add(setMenuItem(UpcomingActivity.class, "Upcoming / On-going", R.drawable.ic_keyboard_arrow_right, null));
                    menuItemsList.add(setMenuItem(BlankActivity.class, "Complaint", R.drawable.complaint, subMenuItemsList));
                    subMenuItemsList = new ArrayList<>();
                    subMenuItemsList.add(setMenuItem(MyLeaveRequestActivity.class, "Leave Request list", R.drawable.ic_keyboard_arrow_right, null));
                    subMenuItemsList.add(setMenuItem(LeaveRequestActivity.class, "Leave Request", R.drawable.ic_keyboard_arrow_right, null));
                    subMenuItemsList.add(setMenuItem(LeaveRequestedActivity.class, "Leave Request Approval", R.drawable.ic_keyboard_arrow_right, null));
                    subMenuItemsList.add(setMenuItem(MyActionLeaveListActivity.class, "My Leave Actions", R.drawable.ic_keyboard_arrow_right, null));
                    menuItemsList.add(setMenuItem(BlankActivity.class, "Leave Request", R.drawable.ic_feedback, subMenuItemsList));
                    break;
            }
        }
        menuItemsList.add(setMenuItem(UtilityActivity.class, "My Attendance", R.drawable.ic_contacts, null));
        menuItemsList.add(setMenuItem(DirectionActivity.class, "Directions", R.drawable.ic_pin_drop, null));
        menuItemsList.add(setMenuItem(ImageVideoStatusActivity.class, "Videos", R.drawable.ic_library_books, null));
        menuItemsList.add(setMenuItem(TourProgram.class, "Tour Program", R.drawable.ic_timeline, null));
        subMenuItemsList = new ArrayList<>();
        subMenuItemsList.add(setMenuItem(ClaimNew.class, "New Claim", R.drawable.ic_keyboard_arrow_right, null));
        subMenuItemsList.add(setMenuItem(ClaimActivity.class, "Claim Form", R.drawable.ic_keyboard_arrow_right, null));
        subMenuItemsList.add(setMenuItem(ClaimActivityList.class, "Claim List", R.drawable.ic_keyboard_arrow_right, null));
        // The reversed equals call is null-safe, so a missing designation just leaves Claims with
        // three children, while a Manager gets a fourth, Claim Approval.
        if ("Manager".equals(sessionManager.getUserData(this).getDesignation())) {
            subMenuItemsList.add(setMenuItem(ClaimApproveActivity.class, "Claim Approval", R.drawable.ic_keyboard_arrow_right, null));
        }
        menuItemsList.add(setMenuItem(BlankActivity.class, "Claims", R.drawable.ic_feedback, subMenuItemsList));
        menuItemsList.add(setMenuItem(ProfileActivity.class, "My Profile", R.drawable.ic_person_pin, null));
        menuItemsList.add(setMenuItem(LogoutActivity.class, "Logout", R.drawable.ic_power_settings_new, null));
        // Must run after the list is complete, because the adapter is given this list object when
        // it is created.
        setMenuRecycler();
    }

    private void setMenuRecycler() {
        // The adapter receives the finished list of entries; a LinearLayoutManager lays them out
        // as a single vertical list.
        menuItemListAdapter = new MenuListAdapter(this, menuItemsList);
        customMenuNavigation.setAdapter(menuItemListAdapter);
        mLayoutManager = new LinearLayoutManager(this);
        customMenuNavigation.setLayoutManager(mLayoutManager);
        customMenuNavigation.setItemAnimator(new DefaultItemAnimator());
    }

    /**
     * Creates one entry from its target class, label and icon; a null child list marks an entry
     * with no submenu.
     */
    private MenuItemsList setMenuItem(Class<?> aClass, String itemName, int iconID, List<MenuItemsList> subMenuItemsList) {
        MenuItemsList menuItem = new MenuItemsList();
        menuItem.setaClass(aClass);
        menuItem.setIconID(iconID);
        menuItem.setMenuName(itemName);
        menuItem.setSubMenuItemsList(subMenuItemsList);
        return menuItem;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        item.getItemId();
        // Any tap on an item of the XML menu closes all drawers; returning false reports the click
        // as not consumed, so the default menu item handling still runs.
        mDrawerLayout.closeDrawers();
        return false;
    }
}
