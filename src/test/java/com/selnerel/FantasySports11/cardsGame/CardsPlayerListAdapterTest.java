/*
 * Drives the card game's team screen under Robolectric against queued backend answers. A squad of
 * 28 cards, seven per role at 4.0 credits each, is loaded into ChooseLeagueTeamActivity, whose
 * four role tabs are kept alive so rows can be drawn and tapped straight from each tab's adapter.
 * The first test walks from the league list to the team screen and then to a card's stats. The
 * next two press Continue, online and offline, and the rest pin each refusal rule to its exact
 * toast. The refused helper taps a sequence of cards, checks that only the last tap was rejected,
 * then taps the others again to empty the team, so one test can try many sequences.
 */
package com.selnerel.FantasySports11.cardsGame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.selnerel.FantasySports11.Api.GlobalVariables;
import com.selnerel.FantasySports11.R;
import com.selnerel.FantasySports11.cardsGame.Activity.CardPlayerStatsActivity;
import com.selnerel.FantasySports11.cardsGame.Activity.ChooseLeagueActivity;
import com.selnerel.FantasySports11.cardsGame.Activity.ChooseLeagueTeamActivity;
import com.selnerel.FantasySports11.cardsGame.Activity.TossActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import okhttp3.mockwebserver.RecordedRequest;

/** Picking the cards of a league and joining with them, then the rules of CardsPlayerListAdapter that refuse a pick. */
public class CardsPlayerListAdapterTest extends CardsTest {

    /**
     * Index i is both tab i and the id prefix of that role's cards (K keeper, B batsman, A
     * allrounder, W bowler); refused maps a letter to a tab through this order.
     */
    static final String ROLES = "KBAW";
    static final String[] ROLE_NAMES = {"keeper", "batsman", "allrounder", "bowler"};
    /**
     * These figures are spliced into batsman B0's JSON object; the trailing comma lets them sit
     * right after its opening brace, ahead of the card's own fields.
     */
    static final String STATS = "\"matches\":\"51\",\"wickets\":\"2\",\"notouts\":\"7\",\"bestfigures\":\"1/12\",\"runs\":\"1840\","
            + "\"economy\":\"7.9\",\"highscore\":\"112\",\"strikerate_bowling\":\"30.5\",\"strikerate_batting\":\"138.2\",\"fourwicket\":\"0\","
            + "\"average\":\"36.1\",\"fivewicket\":\"1\",\"fifty\":\"12\",\"hundred\":\"2\",\"catches\":\"20\",\"fours\":\"160\",\"stumping\":\"3\",\"sixes\":\"70\",";
    /**
     * Parallel to STAT_VALUES and in the same order as the keys of STATS: the view at index i must
     * show the value at index i, 18 pairs in all.
     */
    static final int[] STAT_VIEWS = {R.id.matches, R.id.wickets, R.id.notOut, R.id.bestFigure, R.id.runs, R.id.economy, R.id.highestScore,
            R.id.strikeRateBowling, R.id.strikeRateBatting, R.id.wickets4, R.id.average, R.id.wickets5, R.id.runs50, R.id.runs100,
            R.id.catches, R.id.runs4, R.id.stumping, R.id.runs6};
    static final String[] STAT_VALUES = {"51", "2", "7", "1/12", "1840", "7.9", "112", "30.5", "138.2", "0", "36.1", "1", "12", "2", "20", "160", "3", "70"};

    /**
     * The name is the id with a P in front, so card B0 is shown as PB0.
     */
    static String player(String id, String role, String credit) {
        return "{\"id\":\"" + id + "\",\"name\":\"P" + id + "\",\"role\":\"" + role + "\",\"credit\":\"" + credit + "\",\"image\":\"" + IMG + "\"}";
    }

    /** 7 cards a role at 4.0 credits; the first batsman with his figures. */
    static String squad() {
        List<String> cards = new ArrayList<>();
        for (int r = 0; r < 4; r++) {
            for (int i = 0; i < 7; i++) {
                cards.add(player(ROLES.charAt(r) + "" + i, ROLE_NAMES[r], "4.0"));
            }
        }
        // Index 7 is B0, the first batsman, since K0 to K6 fill indexes 0 to 6; dropping the
        // card's leading brace and prefixing "{" + STATS gives one object with both sets of
        // fields.
        cards.set(7, "{" + STATS + cards.get(7).substring(1));
        return "[" + String.join(",", cards) + "]";
    }

    ChooseLeagueTeamActivity team(String squad) {
        // Queued before the screen is built, so the squad request it makes gets this answer.
        json(squad);
        Intent intent = new Intent(context(), ChooseLeagueTeamActivity.class).putExtra("series_id", "12").putExtra("series_key", "pl_2026");
        return tabs(Robolectric.buildActivity(ChooseLeagueTeamActivity.class, intent).setup().get());
    }

    /** Waits for the squad, then keeps all four tabs made, to reach them without swiping. */
    static ChooseLeagueTeamActivity tabs(ChooseLeagueTeamActivity screen) {
        ViewPager pager = screen.findViewById(R.id.viewPager);
        framesUntil(() -> pager.getAdapter() != null);
        // The limit counts pages on each side of the current one; from page 0, a limit of 3 keeps
        // pages 1 to 3 as well.
        pager.setOffscreenPageLimit(3);
        layout(screen);
        return screen;
    }

    /** Row i of a role's tab, as that tab's adapter draws it. */
    static View row(ChooseLeagueTeamActivity screen, int tab, int i) {
        // FragmentPagerAdapter tags each page's fragment as android:switcher:<pager
        // id>:<position>, so tab is the page position, 0 to 3 in ROLES order.
        ListView list = screen.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewPager + ":" + tab)
                .getView().findViewById(R.id.playersList);
        // With no view to recycle, getView builds a fresh row from the adapter's current state, so
        // its enabled state reflects every pick so far.
        return list.getAdapter().getView(i, null, list);
    }

    /** Taps a card of each role in turn (K, B, A, W); gives the toast of the last tap, which must be refused. */
    static String refused(ChooseLeagueTeamActivity screen, String roles) {
        ShadowToast.reset();
        // next[tab] is the next unused row of that tab, so "KBB" taps K0, B0 and B1.
        int[] next = new int[4];
        List<int[]> taps = new ArrayList<>();
        for (char role : roles.toCharArray()) {
            int tab = ROLES.indexOf(role);
            taps.add(new int[]{tab, next[tab]});
            row(screen, tab, next[tab]++).performClick();
        }
        String toast = ShadowToast.getTextOfLatestToast();
        row(screen, 0, 0);
        // Every tap but the last was taken, so the count shown is one less than the taps; for
        // "KKKKK" it is 4. The sequence itself is the failure message.
        assertEquals(roles, String.valueOf(roles.length() - 1), text(screen.getWindow().getDecorView(), R.id.leftPlayers));
        // Tapping each accepted card again drops it, leaving an empty team for the next sequence;
        // the refused card was never added, so it is left alone.
        for (int[] tap : taps.subList(0, taps.size() - 1)) {
            row(screen, tap[0], tap[1]).performClick();
        }
        return toast;
    }

    @Test
    public void aLeaguesElevenCardsArePickedByRole_andACardShowsItsStats() throws Exception {
        // League id 12 becomes the id of the squad request checked below.
        json("[{\"id\":\"12\",\"name\":\"Premier League\",\"logo\":\"" + IMG + "\",\"series_key\":\"pl_2026\"}]");
        ChooseLeagueActivity leagues = Robolectric.buildActivity(ChooseLeagueActivity.class).setup().get();
        RecyclerView list = leagues.findViewById(R.id.leagues);
        framesUntil(() -> list.getAdapter() != null);
        assertEquals("Premier League", text(row(list, 0), R.id.leagueName));
        // Queued before the tap, so the team screen's squad request gets it.
        json(squad());
        list.getChildAt(0).performClick();
        ChooseLeagueTeamActivity team = tabs(next(leagues, ChooseLeagueTeamActivity.class));
        // The first recorded request is the league list; the second is the squad.
        takeRequest();
        assertEquals("/cardsteamplayers?id=12", takeRequest().getPath());

        // Twelve taps of K1, B5, A2 and W4: the first eleven fit every role's limits, so the
        // twelfth, a batsman, is refused only for the team size.
        assertEquals("You can select maximum 11 players in your team", refused(team, "KBBBBAWWWWAB"));
        pickEleven(team);
        View root = team.getWindow().getDecorView();
        // With eleven picked, an unpicked row such as K1 is disabled.
        assertFalse(row(team, 0, 1).isEnabled());
        assertEquals("11", text(root, R.id.leftPlayers));
        // 100 credits less 11 cards at 4.0 leaves 56.0.
        assertEquals("56.0", text(root, R.id.leftAmount));
        TabLayout tabs = team.findViewById(R.id.playersTab);
        assertEquals("WK (1) BAT (4) AR (2) BOWL (4)", tabs.getTabAt(0).getText() + " " + tabs.getTabAt(1).getText() + " "
                + tabs.getTabAt(2).getText() + " " + tabs.getTabAt(3).getText());
        assertTrue(team.findViewById(R.id.btnContinue).isEnabled());

        row(team, 1, 0).findViewById(R.id.info).performClick();
        View stats = next(team, CardPlayerStatsActivity.class).getWindow().getDecorView();
        assertEquals("PB0", text(stats, R.id.playerName));
        for (int i = 0; i < STAT_VIEWS.length; i++) {
            assertEquals(STAT_VALUES[i], text(stats, STAT_VIEWS[i]));
        }
    }

    /** K0, B0-B3, A0-A1, W0-W3. */
    static void pickEleven(ChooseLeagueTeamActivity team) {
        // Pairs are (tab, row); 1 + 4 + 2 + 4 makes eleven, within each role's least (1, 3, 1, 3)
        // and most (4, 6, 4, 6).
        int[][] eleven = {{0, 0}, {1, 0}, {1, 1}, {1, 2}, {1, 3}, {2, 0}, {2, 1}, {3, 0}, {3, 1}, {3, 2}, {3, 3}};
        for (int[] card : eleven) {
            row(team, card[0], card[1]).performClick();
        }
    }

    @Test
    public void continueJoinsTheContestWithTheElevenCards_andOpensTheTossOfTheContestItMade() throws Exception {
        ((GlobalVariables) context()).setChallengeId(3);
        ChooseLeagueTeamActivity team = team(squad());
        pickEleven(team);
        json("{\"status\":1,\"new_contest_id\":\"501\"}");
        team.findViewById(R.id.btnContinue).performClick();
        // The cards are already stored in GlobalVariables when the click returns, before any frame
        // runs.
        assertEquals(11, ((GlobalVariables) context()).getCardsPlayers().size());
        framesUntil(() -> shadowOf(team).peekNextStartedActivity() != null);
        Intent toss = shadowOf(team).getNextStartedActivity();
        assertEquals(TossActivity.class.getName(), toss.getComponent().getClassName());
        // The join answer's new_contest_id is passed on as new_contests_id.
        assertEquals("501", toss.getStringExtra("new_contests_id"));
        // Skips the squad request to reach the join.
        takeRequest();
        RecordedRequest join = takeRequest();
        assertEquals("/joincardcontest", join.getPath());
        assertEquals(TOKEN, join.getHeader("Authorization"));
        // The ids are joined with commas in pick order, each comma form-encoded as %2C.
        assertEquals("challengeid=3&players=K0%2CB0%2CB1%2CB2%2CB3%2CA0%2CA1%2CW0%2CW1%2CW2%2CW3", join.getBody().readUtf8());
    }

    @Test
    public void continueOfflineOffersRetry_andARefusedJoinShowsItsMessageAndStays() {
        ChooseLeagueTeamActivity team = team(squad());
        pickEleven(team);
        ConnectivityManager cm = context().getSystemService(ConnectivityManager.class);
        NetworkInfo online = cm.getActiveNetworkInfo();
        // With no active network, the screen offers a retry instead of posting the join.
        shadowOf(cm).setActiveNetworkInfo(null);
        team.findViewById(R.id.btnContinue).performClick();
        AlertDialog offline = alert();
        assertEquals("Internet connection", shadowOf(offline).getTitle().toString());
        // The network is restored and a refusal queued before Retry, so the retried join gets
        // status 0.
        shadowOf(cm).setActiveNetworkInfo(online);
        json("{\"status\":0,\"message\":\"Not enough balance\"}");
        offline.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        framesUntil(() -> "Not enough balance".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(team).getNextStartedActivity());
    }

    @Test
    public void aCardCostingMoreThanTheCreditLeftIsRefused() {
        // K0 takes 60.0 of the 100 credits, leaving 40.0, which is less than B0's 45.0.
        ChooseLeagueTeamActivity team = team("[" + player("K0", "keeper", "60.0") + "," + player("B0", "batsman", "45.0") + "]");
        row(team, 0, 0).performClick();
        View dear = row(team, 1, 0);
        assertFalse(dear.isEnabled());
        // The disabled row is still clicked, and the refusal comes as a toast.
        dear.performClick();
        assertEquals("Not enough credit", ShadowToast.getTextOfLatestToast());
        row(team, 0, 0);
        // Nothing was taken for B0: the credit and the count are those of K0 alone.
        assertEquals("40.0", text(team.getWindow().getDecorView(), R.id.leftAmount));
        assertEquals("1", text(team.getWindow().getDecorView(), R.id.leftPlayers));
    }

    @Test
    public void droppingTheLastCardGivesBackAllTheCredit() {
        ChooseLeagueTeamActivity team = team("[" + player("K0", "keeper", "60.0") + "]");
        row(team, 0, 0).performClick();
        // A second tap on the same card drops it.
        row(team, 0, 0).performClick();
        assertEquals("100.0", text(team.getWindow().getDecorView(), R.id.leftAmount));
    }

    @Test
    public void eachRoleHasItsMost() {
        ChooseLeagueTeamActivity team = team(squad());
        // The fifth keeper or all-rounder, and the seventh batsman or bowler, are refused.
        assertEquals("You can choose maximum 4 wicketkeeper", refused(team, "KKKKK"));
        assertEquals("You can choose maximum 6 batsman", refused(team, "BBBBBBB"));
        assertEquals("You can choose maximum 4 All-rounders", refused(team, "AAAAA"));
        assertEquals("You can choose maximum 6 bowlers", refused(team, "WWWWWWW"));
    }

    @Test
    public void aPickThatLeavesNoRoomForEachRolesLeastIsRefused() {
        ChooseLeagueTeamActivity team = team(squad());
        // the eleventh card
        assertEquals("Choose atleast 3 bowlers", refused(team, "KBBBBBBAWWA"));
        assertEquals("Choose atleast 3 batsman", refused(team, "KBBAAWWWWWW"));
        assertEquals("Choose atleast 1 wicket-keeper", refused(team, "BBBBAAWWWWA"));
        assertEquals("Choose atleast 1 All-rounder", refused(team, "KKBBBBWWWWK"));
        // the tenth
        assertEquals("Choose atleast 1 wicket-keeper", refused(team, "BBBBBWWWWB"));
        // A tenth card of K leaves one place for the two bowlers still needed; before the eleventh
        // card the messages spell Bowlers and Batsman with a capital, and each form is pinned.
        assertEquals("Choose atleast 3 Bowlers", refused(team, "KAWBBBBBBK"));
        assertEquals("Choose atleast 3 Batsman", refused(team, "KABWWWWWWK"));
        // the ninth
        assertEquals("Choose atleast 3 Bowlers", refused(team, "KKAABBBBB"));
        assertEquals("Choose atleast 3 Batsman", refused(team, "KKAAWWWWW"));
        // the eighth
        assertEquals("Choose atleast 3 Bowlers", refused(team, "KKBBBBBB"));
        assertEquals("Choose atleast 3 Bowlers", refused(team, "KKKBBBBB"));
        assertEquals("Choose atleast 3 Bowlers", refused(team, "AAAABBBB"));
        // the seventh and the sixth
        assertEquals("Choose atleast 3 Bowlers", refused(team, "KKKKAAA"));
        assertEquals("Choose atleast 3 Batsman", refused(team, "KKKAAA"));
    }
}
