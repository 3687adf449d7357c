/*
 * Drives the magazine screens through Robolectric and checks them against the same backend the app
 * calls. bookTab switches MainActivity to the tab behind button_3 and waits for its list.
 * openArticle taps a row by its title and takes the MagazineDetailActivity it started. send types
 * into the reply screen and follows it as it finishes and restarts itself. Comments are seeded and
 * read back through BoardTest's server helpers, so expected counts and rows come from the server
 * rather than from fixed numbers. Guest views come from startMain and member views from
 * startMainAs.
 */
package com.dorreRix.jeong_hongwoo.childo_main;

import static com.dorreRix.jeong_hongwoo.childo_main.BoardTest.addComment;
import static com.dorreRix.jeong_hongwoo.childo_main.BoardTest.comment;
import static com.dorreRix.jeong_hongwoo.childo_main.BoardTest.dialog;
import static com.dorreRix.jeong_hongwoo.childo_main.BoardTest.get;
import static com.dorreRix.jeong_hongwoo.childo_main.BoardTest.rebound;
import static com.dorreRix.jeong_hongwoo.childo_main.BoardTest.row;
import static com.dorreRix.jeong_hongwoo.childo_main.BoardTest.rows;
import static com.dorreRix.jeong_hongwoo.childo_main.BoardTest.serverComment;
import static com.dorreRix.jeong_hongwoo.childo_main.BoardTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;

import com.dorreRix.jeong_hongwoo.childo_main.DAO.ApiService;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** The magazine: list, article, sharing, comments. */
public class MagazineTest extends ChildoTestBase {

    /** The book tab's list, loaded. */
    static RecyclerView bookTab(MainActivity main) {
        // The click only posts the tab change, so idling the main looper runs it before the
        // recycler view is looked up.
        main.findViewById(R.id.button_3).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = main.findViewById(R.id.mazaginefragment_list_recyclerview);
        // The adapter is set only once the magazine list has arrived asynchronously, so the test
        // polls instead of asserting at once.
        waitFor(() -> list.getAdapter() != null);
        return list;
    }

    /** The book tab, a tap on the magazine with that title, and its article screen. */
    static MagazineDetailActivity openArticle(MainActivity main, String title) {
        // row picks the list row whose title text matches, and the tap on it starts the article
        // screen that next hands back.
        row(bookTab(main), R.id.magazinelist_maintitile_textview, title).performClick();
        return next(main, MagazineDetailActivity.class);
    }

    @Test
    public void bookTabListsTheMagazinesAndATapOpensTheArticleWithItsCommentCount() throws Exception {
        // Both comments go to M0002, and the expected count is then read from the server as a
        // guest. The label check stays right however many comments other tests left there; with
        // five stored, the label must read "댓글 5개".
        Member m = newMember(2019);
        addComment(m, "M0002", "첫째", "");
        addComment(m, "M0002", "둘째", "");
        int count = get("apis/etc/getCommentList", "userNo", GUEST, "magazineNo", "M0002").getAsJsonArray("commentList").size();

        MainActivity main = startMain();
        RecyclerView list = bookTab(main);
        List<View> rows = rows(list);
        // Exactly two magazines are expected, in server order: the first row is the one later
        // shared as M0001, the second loads M0002.
        assertEquals(2, rows.size());
        assertEquals("주말 숲 나들이 준비물", text(rows.get(0), R.id.magazinelist_maintitile_textview));
        assertEquals("아이와 숲에 갈 때 챙길 다섯 가지", text(rows.get(0), R.id.magazinelist_subtitile_textview));
        assertEquals("비 오는 날 집에서 하는 놀이", text(rows.get(1), R.id.magazinelist_maintitile_textview));
        // Background pictures load asynchronously, so the test waits until the second row's image
        // has a drawable.
        waitFor(() -> list.findViewHolderForAdapterPosition(1) != null && ((ImageView) list.findViewHolderForAdapterPosition(1)
                .itemView.findViewById(R.id.magazinedefault_background_imageview)).getDrawable() != null);

        MagazineDetailActivity article = openArticle(main, "비 오는 날 집에서 하는 놀이");
        assertEquals("비 오는 날 집에서 하는 놀이", text(article, R.id.main_activity_title));
        // The article body is the page at API_URL plus book/mobile/ and the magazine number.
        String url = ApiService.API_URL + "book/mobile/M0002";
        assertEquals(url, shadowOf((WebView) article.findViewById(R.id.webview)).getLastLoadedUrl());
        // The shadow WebView only records the URL, so the same address is fetched directly to
        // check the served page carries the title heading.
        try (InputStream in = new URL(url).openStream()) {
            assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("<h1>비 오는 날 집에서 하는 놀이</h1>"));
        }
        // The comment-count label fills in after its own request, hence the wait rather than a
        // direct assert.
        waitFor(() -> text(article, R.id.magazine_reply_textview).equals("댓글 " + count + "개"));
    }

    @Test
    public void theShareButtonOffersTheArticleAddressToAChooser() {
        // The first row is magazine M0001, so its mobile address is the text expected in the share
        // intent.
        MagazineDetailActivity article = openArticle(startMain(), "주말 숲 나들이 준비물");
        article.findViewById(R.id.actvity_main_share_imageview).performClick();
        // The share tap must start a chooser titled for sharing with a friend, wrapping a
        // plain-text ACTION_SEND.
        Intent chooser = shadowOf(article).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("친구에게 공유하기", chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertEquals(ApiService.API_URL + "book/mobile/M0001", send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void membersCommentReplyLikeAndDeleteOnAnArticleAndGuestsOnlyRead() throws Exception {
        // The two fresh members have distinct roles: "me" writes, likes and deletes, while "other"
        // owns the comment that gets the reply and the like. The prefix t from seq keeps every
        // text unique on a server shared by all tests.
        Member me = newMember(2019), other = newMember(2019);
        String t = "mz" + (++seq);
        addComment(other, "M0001", t + " 그쪽 댓글", "");

        MagazineDetailActivity article = openArticle(startMain(), "주말 숲 나들이 준비물");
        // Tapping the comment-count label opens the comment list.
        article.findViewById(R.id.magazine_reply_textview).performClick();
        MagazineDetailReplyActivity replies = next(article, MagazineDetailReplyActivity.class);
        RecyclerView guestList = replies.findViewById(R.id.magazinereply_list_recyclerview);
        waitFor(() -> guestList.getAdapter() != null);
        assertEquals(View.GONE, replies.findViewById(R.id.notification_main_textview2).getVisibility());
        // A guest can see comments, but liking one only shows the log-in toast.
        comment(guestList, t + " 그쪽 댓글").findViewById(R.id.boardreply_like_button).performClick();
        assertEquals("로그인 후 사용 가능합니다. ", ShadowToast.getTextOfLatestToast());

        // Second pass, this time logged in as "me".
        article = openArticle(startMainAs(me), "주말 숲 나들이 준비물");
        article.findViewById(R.id.magazine_reply_textview).performClick();
        replies = next(article, MagazineDetailReplyActivity.class);
        replies = send(replies, t + " 내 댓글", t + " 내 댓글");
        // The reply button on other's comment prefills "@name " into the edit text, which the next
        // assert checks.
        comment(replies.findViewById(R.id.magazinereply_list_recyclerview), t + " 그쪽 댓글")
                .findViewById(R.id.boardreply_reply_textview).performClick();
        assertEquals("@" + other.name + " ", text(replies, R.id.magazine_replay_edittext));
        // send appends after the "@name " prefix; the list is expected to show the reply as the
        // typed text plus a trailing space, without the prefix.
        replies = send(replies, t + " 답글", t + " 답글 ");
        RecyclerView list = replies.findViewById(R.id.magazinereply_list_recyclerview);
        List<View> rows = rows(list);
        // Finds other's comment. If the text never appears, rows.get throws and the test fails.
        // The reply must sit in the very next row, listed under the comment it answers.
        int at = 0;
        while (!text(rows.get(at), R.id.boardreply_contents_textview).equals(t + " 그쪽 댓글")) at++;
        assertEquals(t + " 답글 ", text(rows.get(at + 1), R.id.boardreply_contents_textview));

        View theirRow = comment(list, t + " 그쪽 댓글");
        // Two taps toggle the like. The first shows 1, the second brings the count back to 0,
        // which the row shows as empty text. Each time, the server's likeCnt must catch up.
        for (String n : new String[]{"1", "0"}) {
            theirRow.findViewById(R.id.boardreply_like_button).performClick();
            assertEquals(n.equals("0") ? "" : n, text(theirRow, R.id.boardreply_likecnt));
            waitFor(() -> serverComment(me.userNo, "M0001", t + " 그쪽 댓글").get("likeCnt").getAsString().equals(n));
        }

        // The share icon on one's own comment opens a dialog that offers deletion.
        comment(list, t + " 내 댓글").findViewById(R.id.boardreply_share_imageview).performClick();
        dialog().findViewById(R.id.share_reply_delete_textview).performClick();
        // After a delete the list gets a new adapter instance, so the test waits for the reference
        // to change rather than for item changes.
        RecyclerView.Adapter before = list.getAdapter();
        waitFor(() -> list.getAdapter() != before);
        assertNull(comment(list, t + " 내 댓글"));
        // The comment disappears from the list but stays on the server, marked with isDelete "1".
        assertEquals("1", serverComment(me.userNo, "M0001", t + " 내 댓글").get("isDelete").getAsString());

        // rows reused while scrolling
        View row = rebound(list, R.id.boardreply_contents_textview, t + " 그쪽 댓글", t + " 답글 ");
        // A row that showed other's comment and now shows the reply must still show its share
        // icon.
        assertEquals(View.VISIBLE, row.findViewById(R.id.boardreply_share_imageview).getVisibility());
        for (String from : new String[]{t + " 답글 ", "삭제된 댓글입니다."}) {
            row = rebound(list, R.id.boardreply_contents_textview, from, t + " 그쪽 댓글");
            // Rows that showed the reply or the deleted-comment placeholder must show the lower
            // bar and reply button again once they show other's comment. The from text names the
            // failing case.
            assertEquals(from, View.VISIBLE, row.findViewById(R.id.boardreply_below_layout).getVisibility());
            assertEquals(from, View.VISIBLE, row.findViewById(R.id.boardreply_reply_textview).getVisibility());
        }
    }

    /** Types (after a reply's "@name ", if there) and sends; the screen reopens itself and shows the comment. */
    static MagazineDetailReplyActivity send(MagazineDetailReplyActivity replies, String typed, String shown) {
        ((EditText) replies.findViewById(R.id.magazine_replay_edittext)).append(typed);
        // Sending finishes this screen and starts a new copy of it, so callers must continue with
        // the returned instance.
        replies.findViewById(R.id.magazine_reply_insert_textview).performClick();
        assertTrue(replies.isFinishing());
        MagazineDetailReplyActivity again = next(replies, MagazineDetailReplyActivity.class);
        RecyclerView list = again.findViewById(R.id.magazinereply_list_recyclerview);
        // The new screen refetches the comments, so wait until a row shows the expected text.
        waitFor(() -> list.getAdapter() != null && comment(list, shown) != null);
        return again;
    }
}
