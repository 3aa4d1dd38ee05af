/*
 * Exercises ScoreDataBase, the DBFlow database the app registers at start, through its two tables,
 * using the same calls the screens make. These are save, update and delete on models, asynchronous
 * selects whose callbacks land on the main looper, and a batched ProcessModelTransaction.
 * idleUntil finishes the asynchronous work by sleeping and draining the main looper until a
 * condition holds.
 */
package com.britenex.score.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.structure.database.transaction.ProcessModelTransaction;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

/**
 * The app's two tables (MessageModel, MatchInfoModel) through the database the Application registers
 * at start, with the queries the message screens and MatchDataHelper run.
 */
@RunWith(RobolectricTestRunner.class)
public class ScoreDataBaseTest {

    /**
     * Builds an unsaved message whose content and url derive from the title, e.g. title c gives
     * content 内容c.
     */
    private static MessageModel message(String type, long time, String title) {
        MessageModel model = new MessageModel();
        model.type = type;
        model.time = time;
        model.title = title;
        model.content = "内容" + title;
        model.url = "http://127.0.0.1:18931/" + title;
        return model;
    }

    /**
     * Up to 200 rounds of a 10 ms sleep, which gives the transaction thread time, followed by
     * idling the main looper so posted callbacks run. That is about 2 s before the final assert
     * fails.
     */
    private static void idleUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    private static List<MessageModel> unread() {
        return SQLite.select().from(MessageModel.class).where(MessageModel_Table.isRead.eq(false)).queryList();
    }

    private static int messageCount() {
        return SQLite.select().from(MessageModel.class).queryList().size();
    }

    /** MessageFragment's query: one type, newest first, handed to the callback on the main thread. */
    @Test
    public void savedMessagesAreReadBackByTypeNewestFirst() throws Exception {
        MessageModel old = message("0", 100, "a");
        MessageModel other = message("1", 200, "b");
        MessageModel newest = message("0", 300, "c");
        // save inserts and fills the auto-increment id, so the ids come out positive and distinct.
        assertTrue(old.save());
        assertTrue(other.save());
        assertTrue(newest.save());
        assertTrue(old.id > 0);
        assertNotEquals(old.id, newest.id);

        AtomicReference<List<MessageModel>> result = new AtomicReference<>();
        AtomicReference<Looper> callbackLooper = new AtomicReference<>();
        // Only type "0", newest first: time 300 and then 100. The type "1" message is left out.
        SQLite.select().from(MessageModel.class)
                .where(MessageModel_Table.type.eq("0")).orderBy(MessageModel_Table.time, false).async()
                .queryListResultCallback((transaction, tResult) -> {
                    callbackLooper.set(Looper.myLooper());
                    result.set(tResult);
                }).execute();
        idleUntil(() -> result.get() != null);

        // The callback runs on the main looper, which is why idleUntil has to idle it.
        assertSame(Looper.getMainLooper(), callbackLooper.get());
        List<MessageModel> list = result.get();
        assertEquals(2, list.size());
        MessageModel first = list.get(0);
        assertEquals(newest.id, first.id);
        assertEquals(300, first.time);
        assertEquals("0", first.type);
        assertEquals("c", first.title);
        assertEquals("内容c", first.content);
        assertEquals("http://127.0.0.1:18931/c", first.url);
        // isRead comes back false, the value none of these messages set.
        assertFalse(first.isRead);
        assertEquals(100, list.get(1).time);
    }

    /** Mark read (update), save of a stored row (exists -> update), delete, as the screens do. */
    @Test
    public void updateSaveAndDeleteKeepOneRowPerMessage() {
        MessageModel a = message("0", 1, "a");
        MessageModel b = message("2", 2, "b");
        a.save();
        b.save();
        assertEquals(2, unread().size());

        a.isRead = true;
        // update writes a's changed isRead to its existing row, leaving b as the one unread
        // message.
        assertTrue(a.update());
        List<MessageModel> left = unread();
        assertEquals(1, left.size());
        assertEquals(b.id, left.get(0).id);

        b.isRead = true;
        // save on a stored row updates it instead of inserting, so the count stays at 2.
        assertTrue(b.save());
        assertEquals(0, unread().size());
        assertEquals(2, messageCount());

        assertTrue(a.delete());
        assertEquals(1, messageCount());
        // With its row deleted, a has nothing left to update, so update returns false.
        assertFalse(a.update());
        // A deleted message saved again comes back under its id.
        long id = a.id;
        assertTrue(a.save());
        assertEquals(id, a.id);
        assertEquals(2, messageCount());
    }

    /** MessageFragment.setUserVisibleHint: every shown message saved as read in one transaction. */
    @Test
    public void processModelTransactionMarksAllRead() throws Exception {
        List<MessageModel> shown = new ArrayList<>(Arrays.asList(message("1", 1, "a"), message("1", 2, "b")));
        for (MessageModel model : shown) {
            model.save();
        }
        FlowManager.getDatabase(ScoreDataBase.class)
                .beginTransactionAsync(new ProcessModelTransaction.Builder<>(
                        (ProcessModelTransaction.ProcessModel<MessageModel>) (model, wrapper) -> {
                            model.isRead = true;
                            model.save(wrapper);
                        }).addAll(shown).build()).execute();
        idleUntil(() -> unread().isEmpty());
        assertEquals(2, messageCount());
    }

    /** MatchDataHelper keeps live matches (status 2/4) by id and deletes the others. */
    @Test
    public void matchInfoRowsAreUpdatedAndDeletedById() throws Exception {
        MatchInfoModel match = new MatchInfoModel();
        match.id = 7;
        match.status = 2;
        match.startTime = 10;
        match.long_match_time = 123456L;
        // update() only writes a stored row
        assertFalse(match.update());
        assertTrue(match.save());
        match.status = 4;
        assertTrue(match.update());
        // save on the stored row writes status 4 to it. The asynchronous select then finds that
        // single row with every field as set.
        assertTrue(match.save());

        AtomicReference<List<MatchInfoModel>> rows = new AtomicReference<>();
        SQLite.select().from(MatchInfoModel.class).async()
                .queryListResultCallback((transaction, tResult) -> rows.set(tResult)).execute();
        idleUntil(() -> rows.get() != null);
        assertEquals(1, rows.get().size());
        MatchInfoModel row = rows.get().get(0);
        assertEquals(7, row.id);
        assertEquals(4, row.status);
        assertEquals(10, row.startTime);
        assertEquals(123456L, row.long_match_time);

        assertTrue(row.delete());
        assertEquals(0, SQLite.select().from(MatchInfoModel.class).queryList().size());
    }
}
