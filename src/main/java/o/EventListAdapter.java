/*
 * Feeds a RecyclerView with event and invitation rows grouped under category header rows. setData
 * seeds the shared category tables, sorts rows by category order, then header first, then title,
 * drops a leading SELECTED row, inserts a header before each category that has rows, and copies
 * the result into both the full and the visible list. setFilter and search rebuild a
 * row-to-visibility map from the full list and apply it row by row through sorted insertion or
 * removal, sending item-level notifications. Binding formats dates in the row's zone, reads the
 * venue city and loads the event image, while clicks go to the Listener given at construction. The
 * category maps are static, so every instance sees the most recent seeding.
 */
package o;

import android.graphics.Color;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.util.Pair;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.prirero.android.adapters.recyclerviews.RecyclerModelAdapter;
import com.prirero.android.domain.data.model.PrireRoEvent;
import com.prirero.android.eventlist.EventListViewModel;
import com.prirero.android.eventlist.data.EventRowInfo;
import com.prirero.android.eventlist.view.EventListFilterLayout;
import com.prirero.android.models.Invitation;
import com.prirero.android.models.InvitationResponse;
import com.prirero.android.utils.ObjectMapperFactory;
import com.prirero.watkins.R;

import internal.Translations;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

public class EventListAdapter extends RecyclerModelAdapter<EventRowInfo, RecyclerModelAdapter.ViewHolder> implements EventRowClickHandler {
    /**
     * Tables and keys set by initKeys and read by decodeString; every table entry and key is XORed
     * with the same long mask before it is used.
     */
    private static byte[] byteTable;
    /**
     * Zero-length array assigned in the static block and read by decodeName; with the zero
     * arguments decodeString passes, the name has length one and the loop returns before indexing
     * it.
     */
    public static final byte[] emptyBytes;
    public static final int keyBase = 225;
    private static short[] shortTable;
    private static int keyA;
    private static int keyMask;
    private static int keyB;
    /**
     * Used only in the constructor, to reach the application context for the default shared
     * preferences.
     */
    private static common.ServiceLocator appHolder = common.ServiceLocator.INSTANCE;
    /**
     * Category id to category, in sorted order; static and shared by the comparator, header
     * insertion and visibility matching through findCategory.
     */
    private static LinkedHashMap<String, InvitationResponse.Category> categories = new LinkedHashMap<>();
    /**
     * Same ids as categories except the selected status, each paired with a row built by
     * rowForCategory; these rows are the headers that setData inserts and the filters toggle.
     */
    private static LinkedHashMap<String, Pair<InvitationResponse.Category, EventRowInfo>> pairs = new LinkedHashMap<>();
    /**
     * Read once in the constructor (default false); decides whether non-header rows show the
     * username line.
     */
    private boolean showLegacy;
    /**
     * Null, or a filter that statusForFilter maps to null, means rows are not limited by time
     * status.
     */
    private EventListFilterLayout.FilterType filterType;
    private Listener listener;
    /**
     * Null or empty disables text matching in computeVisibleMap.
     */
    private String searchQuery;
    /**
     * Rows the RecyclerView shows; adapter positions index this list, and insertSorted keeps it in
     * comparator order.
     */
    private List<EventRowInfo> visibleRows = new ArrayList<>();
    /**
     * Full sorted list including inserted headers; filter and search always start again from it,
     * so rows hidden earlier can reappear.
     */
    private List<EventRowInfo> allRows = new ArrayList<>();

    /**
     * Callbacks from this adapter; onRowsChanged fires once for each map entry processed in
     * updateVisible, not once per update.
     */
    public interface Listener {
        void onRowClick(View view, EventRowInfo eventRowInfo);

        void onRowsChanged();

        void onRowLongClick(View view, EventRowInfo eventRowInfo);
    }

    public static final class EventRowComparator implements Comparator<EventRowInfo> {
        @Override
        public final int compare(EventRowInfo eventRowInfo, EventRowInfo eventRowInfo2) {
            return compareRows(eventRowInfo, eventRowInfo2);
        }

        /**
         * Compares category order first; within one category a header sorts before other rows,
         * then titles compare lexically. If both rows are headers of the same category, -1 is
         * returned whichever is first.
         */
        public static int compareRows(EventRowInfo eventRowInfo, EventRowInfo eventRowInfo2) {
            int order = eventRowInfo.findCategory(EventListAdapter.categories, EventListAdapter.pairs).order;
            int otherOrder = eventRowInfo2.findCategory(EventListAdapter.categories, EventListAdapter.pairs).order;
            int result = 1;
            if (order == otherOrder) {
                if (eventRowInfo.type == EventRowInfo.Type.HEADER) {
                    return -1;
                }
                if (eventRowInfo2.type == EventRowInfo.Type.HEADER) {
                    return 1;
                }
                return eventRowInfo.title.compareTo(eventRowInfo2.title);
            }
            int order2 = eventRowInfo.findCategory(EventListAdapter.categories, EventListAdapter.pairs).order;
            int otherOrder2 = eventRowInfo2.findCategory(EventListAdapter.categories, EventListAdapter.pairs).order;
            // Orders differ here, so the result is -1 when the first row's category sorts earlier
            // and 1 otherwise; e.g. CURRENT (1001) against PAST (1003) gives -1.
            if (order2 < otherOrder2) {
                result = -1;
            } else if (order2 == otherOrder2) {
                result = 0;
            }
            return result;
        }
    }

    /**
     * Looks up all child views once per holder; both layouts use this class, and bindRow touches
     * only titleView for header rows.
     */
    public static final class EventViewHolder extends RecyclerModelAdapter.ViewHolder {
        public ImageView imageView;
        public View overlay;
        public TextView titleView;
        public TextView datesView;
        public TextView locationView;
        public TextView usernameView;

        public EventViewHolder(View view) {
            super(view);
            this.imageView = (ImageView) view.findViewById(R.id.eventIcon);
            this.overlay = view.findViewById(R.id.notInstalledOverlay);
            this.titleView = (TextView) view.findViewById(R.id.title);
            this.datesView = (TextView) view.findViewById(R.id.eventDates);
            this.locationView = (TextView) view.findViewById(R.id.eventLocation);
            this.usernameView = (TextView) view.findViewById(R.id.eventUsername);
        }
    }

    @Override
    public RecyclerModelAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return createHolder(viewGroup, i);
    }

    /**
     * View type 2 (non-header rows, per getItemViewType) inflates one layout; any other type, in
     * practice 1 for headers, inflates the other.
     */
    private static EventViewHolder createHolder(ViewGroup viewGroup, int i) {
        if (i == 2) {
            View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(2131624367, viewGroup, false);
            return new EventViewHolder(inflate);
        }
        View inflate2 = LayoutInflater.from(viewGroup.getContext()).inflate(2131624368, viewGroup, false);
        return new EventViewHolder(inflate2);
    }

    /**
     * Headers receive only their title; every other row also gets dates, city, overlay, image,
     * click handlers and the optional username.
     */
    private void bindRow(EventViewHolder eventViewHolder, int i) {
        EventRowInfo eventRowInfo = this.visibleRows.get(i);
        eventViewHolder.titleView.setText(eventRowInfo.title);
        if (eventRowInfo.type != EventRowInfo.Type.HEADER) {
            DateTimeFormatter shortDate = DateTimeFormat.shortDate();
            String dates;
            // Dates are shown only when both bounds are known, printed as short dates in the row's
            // zone, e.g. "start - end"; otherwise the text is cleared so a recycled view keeps no
            // stale dates.
            if (eventRowInfo.startTime != PrireRoEvent.UNKNOWN_DATE_TIME && eventRowInfo.endTime != PrireRoEvent.UNKNOWN_DATE_TIME) {
                if (eventRowInfo.timeZone != null) {
                    shortDate = shortDate.withZone(eventRowInfo.timeZone);
                }
                dates = shortDate.print(eventRowInfo.startTime) + " - " + shortDate.print(eventRowInfo.endTime);
            } else {
                dates = "";
            }
            eventViewHolder.datesView.setText(dates);
            String city = "";
            // Events read the city from the venue map in their description and invitations from
            // their venue map; an exception, such as a failed cast, is logged and leaves city as
            // the empty string.
            try {
                if (eventRowInfo.event != null) {
                    city = (String) ((LinkedHashMap) eventRowInfo.event.getEventDescription().get("venue")).get("city");
                } else if (eventRowInfo.invitation != null) {
                    city = (String) ((LinkedHashMap) eventRowInfo.invitation.venue).get("city");
                }
            } catch (Exception e) {
                AppLogger.log("Couldn't get venue location");
            }
            eventViewHolder.locationView.setText(city);
            // 0 is View.VISIBLE and 8 is View.GONE, so the overlay shows only on invitation rows.
            eventViewHolder.overlay.setVisibility(eventRowInfo.invitation != null ? 0 : 8);
            loadImage(eventViewHolder, eventRowInfo);
            // New listeners are attached on every bind and carry the bound position and row.
            eventViewHolder.itemView.setOnClickListener(new RowClickListener(this, i, eventRowInfo));
            eventViewHolder.itemView.setOnLongClickListener(new EventRowLongClickListener(this, i, eventRowInfo));
            // When shown, a missing username is written as an empty string so a recycled holder
            // does not keep another row's name.
            if (this.showLegacy) {
                eventViewHolder.usernameView.setVisibility(0);
                if (eventRowInfo.username != null) {
                    eventViewHolder.usernameView.setText(eventRowInfo.username);
                } else {
                    eventViewHolder.usernameView.setText("");
                }
            } else {
                eventViewHolder.usernameView.setVisibility(8);
            }
        }
    }

    /**
     * Forwards to the listener without a null check, so a listener must have been supplied for
     * clicks to work.
     */
    public final boolean handleClick(EventRowInfo eventRowInfo, View view) {
        this.listener.onRowClick(view, eventRowInfo);
        return false;
    }

    public final void handleLongClick(EventRowInfo eventRowInfo, View view) {
        this.listener.onRowLongClick(view, eventRowInfo);
    }

    /**
     * Returns true to report the long click as consumed once it has been forwarded.
     */
    @Override
    public final boolean onRowLongClick(EventRowInfo eventRow, View view) {
        handleLongClick(eventRow, view);
        return true;
    }

    /**
     * Header rows report type 1 and all others type 2, matching the layouts chosen in
     * createHolder.
     */
    @Override
    public int getItemViewType(int i) {
        if (this.visibleRows.get(i).type == EventRowInfo.Type.HEADER) {
            return 1;
        }
        return 2;
    }

    @Override
    public int getItemCount() {
        return this.visibleRows.size();
    }

    /**
     * Seeding must come first because the comparator reads the static maps. Sorting puts SELECTED
     * rows (order -1) at the front, and headers are inserted last so they land before their
     * category's first row. Both lists passed in are modified in place.
     */
    public final void setData(List<EventRowInfo> list, List<InvitationResponse.Category> list2) {
        seedCategories(list2);
        Collections.sort(list, new EventRowComparator());
        removeLeadingSection(list);
        this.allRows.clear();
        this.allRows.addAll(preserveHeaderOrder(list));
        this.visibleRows.clear();
        this.visibleRows.addAll(this.allRows);
        notifyDataSetChanged();
    }

    /**
     * Null becomes a fresh list. The six built-in statuses are appended with fixed orders from -1
     * to 9999, so SELECTED sorts first and UNKNOWN last around server categories, then the list is
     * sorted by Category's own ordering.
     */
    private static void seedCategories(List<InvitationResponse.Category> list) {
        if (list == null) {
            list = new ArrayList<>();
        }
        list.add(buildCategory(EventListViewModel.EventTimeStatus.SELECTED, -1));
        list.add(buildCategory(EventListViewModel.EventTimeStatus.TESTING, 1000));
        list.add(buildCategory(EventListViewModel.EventTimeStatus.CURRENT, 1001));
        list.add(buildCategory(EventListViewModel.EventTimeStatus.UPCOMING, 1002));
        list.add(buildCategory(EventListViewModel.EventTimeStatus.PAST, 1003));
        list.add(buildCategory(EventListViewModel.EventTimeStatus.UNKNOWN, 9999));
        Collections.sort(list);
        // Both maps are rebuilt from scratch; a repeated id replaces the earlier value but keeps
        // its first insertion position, as LinkedHashMap does.
        categories.clear();
        pairs.clear();
        for (InvitationResponse.Category category : list) {
            categories.put(category.id, category);
            // The selected status gets no header row, so it never appears in pairs.
            if (!category.id.toUpperCase().equals(EventListViewModel.EventTimeStatus.SELECTED.name())) {
                pairs.put(category.id, new Pair<>(category, rowForCategory(category)));
            }
        }
    }

    /**
     * Only the first element is checked, so after sorting at most one SELECTED row is dropped; an
     * empty list is left alone.
     */
    private static void removeLeadingSection(List<EventRowInfo> list) {
        if (!list.isEmpty()) {
            if (list.get(0).timeStatus() == EventListViewModel.EventTimeStatus.SELECTED) {
                list.remove(0);
            }
        }
    }

    /**
     * Does nothing when the row is absent from allRows; otherwise it leaves both lists, and the
     * visible removal is notified. Headers of categories that become empty stay.
     */
    public final void removeRow(EventRowInfo eventRowInfo) {
        int indexOf = this.allRows.indexOf(eventRowInfo);
        if (indexOf < 0) {
            return;
        }
        this.allRows.remove(indexOf);
        removeFromVisible(eventRowInfo);
    }

    /**
     * Takes the node URL and eid from the event when present, else from the invitation, and
     * appends "/api/v1/" to form the base. With no node URL nothing is loaded and the view keeps
     * its current drawable.
     */
    private static void loadImage(EventViewHolder eventViewHolder, EventRowInfo eventRowInfo) {
        String nodeUrl;
        if (eventRowInfo.event != null) {
            nodeUrl = eventRowInfo.event.getNodeUrl();
        } else {
            nodeUrl = eventRowInfo.invitation.nodeUrl;
        }
        String eid;
        if (eventRowInfo.event != null) {
            eid = eventRowInfo.event.getEid();
        } else {
            eid = eventRowInfo.invitation.eid;
        }
        if (nodeUrl != null) {
            ImageLoader.load(EventImageUrls.build(nodeUrl + "/api/v1/", eid), eventViewHolder.imageView, null,
                    Integer.valueOf(R.drawable.event_placeholder), null, false, false, false, null, null, 1012);
        }
    }

    /**
     * Replaces the filter and re-applies filter and search together over allRows.
     */
    public final void setFilter(EventListFilterLayout.FilterType filterType2) {
        this.filterType = filterType2;
        updateVisible(computeVisibleMap());
    }

    /**
     * Replaces the query and re-applies filter and search together over allRows.
     */
    public final void search(String str) {
        this.searchQuery = str;
        updateVisible(computeVisibleMap());
    }

    /**
     * With a status filter, only non-header rows of that status map to true and every header maps
     * to false. With no filter, all rows start true and headers are then overwritten by
     * matchCategoryRows, so a header stays only if some non-header row shares its category.
     */
    private Map<EventRowInfo, Boolean> computeFilterMap() {
        Map<EventRowInfo, Boolean> hashMap = new HashMap<>();
        EventListViewModel.EventTimeStatus filterToStatus = statusForFilter(this.filterType);
        if (filterToStatus != null) {
            for (EventRowInfo next : this.allRows) {
                if (next.timeStatus() == filterToStatus && next.type != EventRowInfo.Type.HEADER) {
                    hashMap.put(next, Boolean.TRUE);
                    continue;
                }
                hashMap.put(next, Boolean.FALSE);
            }
            return hashMap;
        }
        for (EventRowInfo eventRowInfo : this.allRows) {
            hashMap.put(eventRowInfo, Boolean.TRUE);
        }
        hashMap.putAll(matchCategoryRows(this.allRows));
        return hashMap;
    }

    /**
     * The search narrows only rows the filter kept: a non-header row stays if the lowercased query
     * occurs in its lowercased title or subtitle, e.g. "jazz" matches "Summer Jazz Fest". Headers
     * keep their filter value.
     */
    private Map<EventRowInfo, Boolean> computeVisibleMap() {
        Map<EventRowInfo, Boolean> computeFilterMap = computeFilterMap();
        List<EventRowInfo> keysToShow = keysToShow(computeFilterMap);
        if (!TextUtils.isEmpty(this.searchQuery)) {
            for (EventRowInfo eventRowInfo : keysToShow) {
                if (eventRowInfo.type != EventRowInfo.Type.HEADER) {
                    String title = eventRowInfo.title != null ? eventRowInfo.title : "";
                    String subtitle = eventRowInfo.subtitle != null ? eventRowInfo.subtitle : "";
                    if (!title.toLowerCase().contains(this.searchQuery.toLowerCase())
                            && !subtitle.toLowerCase().contains(this.searchQuery.toLowerCase())) {
                        computeFilterMap.put(eventRowInfo, Boolean.FALSE);
                        continue;
                    }
                    computeFilterMap.put(eventRowInfo, Boolean.TRUE);
                }
            }
            return computeFilterMap;
        }
        // Without a query the kept rows are already true, so this pass changes no value.
        for (EventRowInfo eventRowInfo : keysToShow) {
            computeFilterMap.put(eventRowInfo, Boolean.TRUE);
        }
        return computeFilterMap;
    }

    /**
     * HashMap order is arbitrary, so each shown row is placed by insertSorted rather than by map
     * order.
     */
    private void updateVisible(Map<EventRowInfo, Boolean> map) {
        for (Map.Entry<EventRowInfo, Boolean> entry : map.entrySet()) {
            if (entry.getValue().booleanValue()) {
                insertSorted(entry.getKey());
            } else {
                removeFromVisible(entry.getKey());
            }
            Listener listener2 = this.listener;
            if (listener2 != null) {
                listener2.onRowsChanged();
            }
        }
    }

    /**
     * Rows already visible (by equals) are skipped. Otherwise a linear scan finds the first row
     * that sorts after the new one and inserts before it, or at the end; e.g. visible orders
     * [1001, 1003] with a 1002 row give index 1.
     */
    private void insertSorted(EventRowInfo eventRowInfo) {
        if (this.visibleRows.contains(eventRowInfo)) {
            return;
        }
        int size = this.visibleRows.size();
        for (int i = 0; i < this.visibleRows.size(); i++) {
            if (EventRowComparator.compareRows(eventRowInfo, this.visibleRows.get(i)) < 0) {
                size = i;
                break;
            }
        }
        this.visibleRows.add(size, eventRowInfo);
        notifyItemInserted(size);
    }

    /**
     * Unknown rows are ignored; otherwise the row is removed and its old position notified.
     */
    private void removeFromVisible(EventRowInfo eventRowInfo) {
        int indexOf = this.visibleRows.indexOf(eventRowInfo);
        if (indexOf < 0) {
            return;
        }
        this.visibleRows.remove(indexOf);
        notifyItemRemoved(indexOf);
    }

    @Override
    public void onBindViewHolder(RecyclerModelAdapter.ViewHolder viewHolder, int i) {
        bindRow((EventViewHolder) viewHolder, i);
    }

    /**
     * Reads the boolean preference with a key built at runtime by decodeString, defaulting to
     * false, then seeds the shared tables with only the built-in statuses so comparisons work
     * before setData. This reseeding also resets the tables other instances read.
     */
    public EventListAdapter(Listener listener) {
        this.listener = listener;
        this.showLegacy = PreferenceManager.getDefaultSharedPreferences(appHolder.getApplicationContext())
                .getBoolean(decodeString(-94 - (ViewConfiguration.getScrollBarSize() >> 8),
                        (byte) Color.alpha(0), View.resolveSizeAndState(0, 0, 0) - 1465553578,
                        (short) (-1 - TextUtils.lastIndexOf("", '0')), TextUtils.indexOf("", "") + 9108150).intern(),
                        false);
        seedCategories(null);
    }

    /**
     * Builds the header for a category: its id, its name as title, and invitationKey set to the
     * id, the same field rowForInvitation and rowForEvent fill with a category id.
     */
    private static EventRowInfo rowForCategory(InvitationResponse.Category category) {
        EventRowInfo eventRowInfo = new EventRowInfo(category.id);
        eventRowInfo.title = category.getName();
        eventRowInfo.invitationKey = category.id;
        return eventRowInfo;
    }

    /**
     * The id is the lowercased status name. The translation key ends in a section name picked by
     * ordinal, so ordinal 2 gets "eventslist.sections.ongoing_events", and ordinal 0 or any value
     * above 4 gets "unknown".
     */
    private static InvitationResponse.Category buildCategory(EventListViewModel.EventTimeStatus eventTimeStatus, int i) {
        InvitationResponse.Category category = new InvitationResponse.Category();
        category.id = eventTimeStatus.name().toLowerCase();
        category.order = i;
        String section;
        // Section key chosen by the status' position in its enum
        switch (eventTimeStatus.ordinal()) {
            case 4:
                section = "past_events";
                break;
            case 3:
                section = "future_events";
                break;
            case 2:
                section = "ongoing_events";
                break;
            case 1:
                section = "testing_event";
                break;
            default:
                section = "unknown";
                break;
        }
        category.name = Translations.getInstance().translate("eventslist.sections." + section);
        return category;
    }

    /**
     * Converts the invitation to a Map with Jackson so translateField can read the title and
     * subtitle, either staying empty when absent. Start and end are epoch seconds scaled to
     * milliseconds, e.g. 1,000 s becomes 1,000,000 ms. A zone is set only when given, and Joda's
     * forID throws on an unrecognised id.
     */
    public static EventRowInfo rowForInvitation(Invitation invitation) {
        EventRowInfo eventRowInfo = new EventRowInfo(EventRowInfo.Type.INVITATION, invitation.eid, invitation.pid);
        ObjectMapper objectMapper = ObjectMapperFactory.getObjectMapper();
        eventRowInfo.invitation = invitation;
        String subtitle = "";
        eventRowInfo.title = invitation.title != null ? Translations.getInstance().translateField("title", (Map) objectMapper.convertValue(invitation, Map.class)) : "";
        if (invitation.subtitle != null) {
            subtitle = Translations.getInstance().translateField("subtitle", (Map) objectMapper.convertValue(invitation, Map.class));
        }
        eventRowInfo.subtitle = subtitle;
        eventRowInfo.startTime = new DateTime(TimeUnit.SECONDS.toMillis(invitation.startDate));
        eventRowInfo.endTime = new DateTime(TimeUnit.SECONDS.toMillis(invitation.endDate));
        if (invitation.timezone != null) {
            eventRowInfo.timeZone = DateTimeZone.forID(invitation.timezone);
        }
        eventRowInfo.invitationKey = invitation.categoryId;
        eventRowInfo.stageStatus = EventRowInfo.StageStatus.fromString(invitation.stage);
        return eventRowInfo;
    }

    /**
     * Returns null for a null event. The title falls back to the eid when the description has no
     * "title" entry.
     */
    public static EventRowInfo rowForEvent(PrireRoEvent prireRoEvent) {
        if (prireRoEvent == null) {
            return null;
        }
        EventRowInfo eventRowInfo = new EventRowInfo(EventRowInfo.Type.EVENT, prireRoEvent.getEid(), prireRoEvent.getPid());
        eventRowInfo.event = prireRoEvent;
        if (!prireRoEvent.getEventDescription().containsKey("title")) {
            eventRowInfo.title = prireRoEvent.getEid();
        } else {
            eventRowInfo.title = Translations.getInstance().translateField("title", prireRoEvent.getEventDescription());
        }
        prireRoEvent.getImgUrl();
        eventRowInfo.startTime = prireRoEvent.getStartDateTime();
        eventRowInfo.endTime = prireRoEvent.getEndDateTime();
        eventRowInfo.timeZone = prireRoEvent.getTimeZone();
        prireRoEvent.isEventLocked();
        eventRowInfo.invitationKey = prireRoEvent.getCategoryId();
        eventRowInfo.stageStatus = EventRowInfo.StageStatus.fromString(prireRoEvent.getStage());
        return eventRowInfo;
    }

    /**
     * Null, ordinal 0 and unmatched ordinals all return null, which computeFilterMap treats as no
     * status filter.
     */
    private static EventListViewModel.EventTimeStatus statusForFilter(EventListFilterLayout.FilterType filterType2) {
        if (filterType2 == null) {
            return null;
        }
        // Status chosen by the filter's position in its enum
        switch (filterType2.ordinal()) {
            case 4:
                return EventListViewModel.EventTimeStatus.PAST;
            case 3:
                return EventListViewModel.EventTimeStatus.UPCOMING;
            case 2:
                return EventListViewModel.EventTimeStatus.CURRENT;
            case 1:
                return EventListViewModel.EventTimeStatus.TESTING;
            default:
                return null;
        }
    }

    /**
     * Collects the keys mapped to true, in the map's iteration order; a null map gives null.
     */
    private static List<EventRowInfo> keysToShow(Map<EventRowInfo, Boolean> map) {
        if (map != null) {
            List<EventRowInfo> arrayList = new ArrayList<>();
            for (Map.Entry<EventRowInfo, Boolean> entry : map.entrySet()) {
                if (entry.getValue().booleanValue()) {
                    arrayList.add(entry.getKey());
                }
            }
            return arrayList;
        }
        return null;
    }

    /**
     * For each non-header row, scans the headers not yet placed. A header already in the list is
     * dropped, and the first header whose category matches the row is inserted before it, with the
     * index advanced past the row. The list is sorted, so each header lands before its category's
     * first row, and categories without rows get none; e.g. [c1, c2, p1] becomes [Hcurrent, c1,
     * c2, Hpast, p1]. Scanning stops once all headers are placed.
     */
    private List<EventRowInfo> preserveHeaderOrder(List<EventRowInfo> list) {
        synchronized (this) {
            List<Pair<InvitationResponse.Category, EventRowInfo>> remaining = new ArrayList<>(pairs.values());
            Iterator<Pair<InvitationResponse.Category, EventRowInfo>> it = remaining.iterator();
            for (int i = 0; i < list.size() && !remaining.isEmpty(); i++) {
                EventRowInfo eventRowInfo = list.get(i);
                if (eventRowInfo.type != EventRowInfo.Type.HEADER) {
                    while (it.hasNext()) {
                        EventRowInfo header = it.next().second;
                        if (list.contains(header)) {
                            it.remove();
                            continue;
                        }
                        if (eventRowInfo.findCategory(categories, pairs) == header.findCategory(categories, pairs)) {
                            list.add(i, header);
                            i++;
                            it.remove();
                            break;
                        }
                    }
                    // Restarts the scan for the next row, since headers that did not match this
                    // row stay in the list.
                    it = remaining.iterator();
                }
            }
        }
        return list;
    }

    /**
     * Maps every header in pairs to whether any non-header row in the list shares its category,
     * including headers not in the list.
     */
    private static Map<EventRowInfo, Boolean> matchCategoryRows(List<EventRowInfo> list) {
        Map<EventRowInfo, Boolean> hashMap = new HashMap<>();
        for (Pair<InvitationResponse.Category, EventRowInfo> pair : pairs.values()) {
            boolean matched = false;
            for (EventRowInfo next : list) {
                if (next.type == EventRowInfo.Type.HEADER) {
                    continue;
                }
                if (next.findCategory(categories, pairs) == pair.second.findCategory(categories, pairs)) {
                    matched = true;
                }
            }
            hashMap.put(pair.second, matched);
        }
        return hashMap;
    }

    static {
        // Keys must be set before any instance exists, because the constructor calls decodeString.
        initKeys();
        byte[] bArr = new byte[0];
        emptyBytes = bArr;
    }

    // Rebuilds an obfuscated string through reflectively resolved helper methods
    private static String decodeString(int seed, byte xorKey, int offset, short shift, int extra) {
        // Gets the length from a reflectively resolved helper; when that returns -1, reads it from
        // the byte or short table instead. Then each character is the previous one plus a table
        // value adjusted by shift and xorKey, read with the index walking downward.
        try {
            DecodeState state = new DecodeState();
            StringBuilder builder = new StringBuilder();
            int length;
            boolean lengthMissing;
            try {
                Object[] args = new Object[2];
                args[1] = keyA;
                args[0] = seed;
                length = (Integer) ((Class) ClassResolver.resolve(14 - (ViewConfiguration.getMaximumFlingVelocity() >> 16),
                        (char) (Color.argb(0, 0, 0, 0) + 44404), TextUtils.getOffsetBefore("", 0) + 894))
                        .getMethod("", int.class, int.class).invoke(null, args);
                lengthMissing = length == -1;
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            if (lengthMissing) {
                byte[] table = byteTable;
                if (table != null) {
                    int count = table.length;
                    byte[] converted = new byte[count];
                    for (int j = 0; j < count; j++) {
                        byte value = table[j];
                        byte convertedValue;
                        try {
                            Object[] args = {(int) value};
                            long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                            int classId = 23 - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1);
                            char classKey = (char) ((byte) KeyEvent.getModifierMetaStateMask() + 1);
                            long elapsedRealtime = SystemClock.elapsedRealtime();
                            convertedValue = (Byte) ((Class) ClassResolver.resolve(classId, classKey,
                                    1 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1)))
                                    .getMethod("", int.class).invoke(null, args);
                        } catch (Throwable e) {
                            Throwable cause = e.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw e;
                        }
                        converted[j] = convertedValue;
                    }
                    table = converted;
                }
                if (table != null) {
                    int index;
                    try {
                        Object[] args = new Object[2];
                        args[1] = keyMask;
                        args[0] = offset;
                        int classId = 14 - (ViewConfiguration.getMaximumFlingVelocity() >> 16);
                        long elapsedRealtime = SystemClock.elapsedRealtime();
                        index = (Integer) ((Class) ClassResolver.resolve(classId,
                                (char) (44405 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1)),
                                894 - (ViewConfiguration.getLongPressTimeout() >> 16)))
                                .getMethod("", int.class, int.class).invoke(null, args);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    length = (byte) ((byte) (int) (byteTable[index] ^ 0x7819d3fa6828015fL)
                            + (int) (keyA ^ 0x7819d3fa6828015fL));
                } else {
                    length = (short) ((short) (int) (shortTable[offset
                            + (int) (keyMask ^ 0x7819d3fa6828015fL)] ^ 0x7819d3fa6828015fL)
                            + (int) (keyA ^ 0x7819d3fa6828015fL));
                }
            }
            // A length of zero or below skips the loop and returns an empty string.
            if (length > 0) {
                // Places the index at the far end of the span so the loop reads entries from the
                // end backwards; the extra 1 applies only on the table-length path.
                state.index = offset + length - 2 + (int) (keyMask ^ 0x7819d3fa6828015fL) + (lengthMissing ? 1 : 0);
                int key = keyB;
                Object result;
                try {
                    Object[] args = new Object[4];
                    args[3] = builder;
                    args[2] = key;
                    args[1] = extra;
                    args[0] = state;
                    Class decoderClass = (Class) ClassResolver.resolve((ViewConfiguration.getMinimumFlingVelocity()
                            >> 16) + 25, (char) (android.os.Process.myTid() >> 22),
                            (ViewConfiguration.getMinimumFlingVelocity() >> 16) + 205);
                    byte zero = (byte) 0;
                    byte zeroCopy = (byte) zero;
                    result = decoderClass.getMethod(decodeName(zero, zeroCopy, (byte) zeroCopy), Object.class, int.class,
                            int.class, Object.class).invoke(null, args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                ((StringBuilder) result).append(state.current);
                state.previous = state.current;
                byte[] table = byteTable;
                if (table != null) {
                    int count = table.length;
                    byte[] converted = new byte[count];
                    for (int j = 0; j < count; j++) {
                        converted[j] = (byte) (int) (table[j] ^ 0x7819d3fa6828015fL);
                    }
                    table = converted;
                }
                boolean useByteTable = table != null;
                state.count = 1;
                while (state.count < length) {
                    if (!useByteTable) {
                        short value = (short) (int) (shortTable[state.index--] ^ 0x7819d3fa6828015fL);
                        state.current = (char) (state.previous + ((short) (value + shift) ^ xorKey));
                    } else {
                        byte value = (byte) (int) (byteTable[state.index--] ^ 0x7819d3fa6828015fL);
                        state.current = (char) (state.previous + ((byte) (value + shift) ^ xorKey));
                    }
                    builder.append(state.current);
                    state.previous = state.current;
                    state.count++;
                }
            }
            return builder.toString();
        } catch (Throwable thrown) {
            // Any throwable, checked ones included, leaves through sneakyThrow without being
            // wrapped.
            throw sneakyThrow(thrown);
        }
    }

    // Builds a reflective method name from the emptyBytes deltas
    private static String decodeName(int i, int i1, byte b) {
        // Starts from a value derived from b, writes it as the first byte and adds one delta from
        // source for each further byte. The output length is i * 2 + 1, so zero arguments give one
        // byte and never read source.
        int value = 116 - b * 4;
        int length = i * 2 + 1;
        byte[] source = emptyBytes;
        int index = 4 - i1 * 3;
        byte[] out = new byte[length];
        int last = length - 1;
        int position = 0;
        if (source == null) {
            index++;
            value = last + value;
        }
        while (true) {
            out[position] = (byte) value;
            if (position == last) {
                // The hibyte constructor puts 0 in every character's high byte, so each byte
                // becomes one char.
                return new String(out, 0);
            }
            position++;
            byte delta = source[index];
            index++;
            value += delta;
        }
    }

    /**
     * Runs from the static initializer, so the keys and table exist before decodeString first
     * needs them.
     */
    static void initKeys() {
        keyA = 1747452162;
        keyB = -1755511564;
        byteTable = new byte[]{};
        keyMask = 1064473589;
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
