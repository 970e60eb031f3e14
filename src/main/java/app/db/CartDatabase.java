/*
 * Keeps a shopping cart and cached server responses in a local SQLite database. Restaurant carts
 * are split into a restaurant header table plus food and deal line tables, and market carts are
 * rows keyed by cart id, product id and variant strings. Every column except the autoincrement
 * keys is VARCHAR, so quantities, prices and flags are written and compared as text. Most public
 * methods guard the helper's connection with this instance's read or write lock; read methods hold
 * the read lock only while issuing the query and hand back an open Cursor, or null when the table
 * is missing, which the caller reads and closes. Adding a market item empties the restaurant
 * tables, and replaceRestaurant empties the market table, so each of those entry points discards
 * the other kind of cart.
 */
package app.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import app.analytics.AnalyticsEvent;
import app.cart.CartUtils;
import app.model.ProductEntry;
import app.util.AppUtils;

import java.util.List;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * As a SQLiteOpenHelper it opens the "haat_client" file lazily on the first getReadableDatabase or
 * getWritableDatabase call, running onCreate or onUpgrade at that moment, and then hands every
 * method the same cached SQLiteDatabase object.
 */
public class CartDatabase extends SQLiteOpenHelper {

    /**
     * Any number of threads can hold the read lock together while issuing queries on this
     * instance; they are held off only while some thread holds the write lock.
     */
    public final Lock sReadLock;
    /**
     * The write lock is exclusive, and because ReentrantReadWriteLock is reentrant a thread
     * already holding it can call other writing methods here, as insertMarketItem and
     * replaceRestaurant do, without blocking itself. A thread that holds only the read lock cannot
     * take the write lock, so a read method must never call a writing one.
     */
    public final Lock sWriteLock;

    /**
     * The lock pair is created per instance, so calls made on two different CartDatabase objects
     * are not ordered against each other by these locks, including the helper instances that
     * replaceRestaurant and clearCartExceptRestaurant create.
     */
    public CartDatabase(Context context){
        // The version given here is compared with the one stored in the file on first open; a
        // higher value here makes the helper call onUpgrade, which wipes and recreates every
        // table.
        super(context, "haat_client", null, 37);
        ReentrantReadWriteLock sLock = new ReentrantReadWriteLock();
        sReadLock = sLock.readLock();
        sWriteLock = sLock.writeLock();
    }

    /**
     * Runs when the file has no schema yet and again from onUpgrade after the drops; it creates
     * six tables and no indexes, so all the lookups below filter on unindexed text columns.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        // Column order matters: replaceRestaurant reads cartRestaurant_col_id by position 1 from a
        // Select *, right after the autoincrement key at position 0.
        db.execSQL("create table db_table_cartRestaurant ( "
                + "cartRestaurant_col_db_id INTEGER PRIMARY KEY AUTOINCREMENT"
                + ",cartRestaurant_col_id VARCHAR" +
                ", cartRestaurant_col_name VARCHAR" +
                ", cartRestaurant_col_imgUrl VARCHAR" +
                ", cartRestaurant_col_address VARCHAR" +
                ", cartRestaurant_col_lat VARCHAR" +
                ", cartRestaurant_col_lng VARCHAR" +
                ", cartRestaurant_area_id VARCHAR" +
                ", cartRestaurant_col_name_ar VARCHAR" +
                ", cartRestaurant_col_name_he VARCHAR" +
                ", cartRestaurant_col_name_en VARCHAR" +
                ", cartRestaurant_is_eligible_for_discount VARCHAR" +
                ", cartRestaurant_col_name_fr VARCHAR" +
                ", cartRestaurant_area_currency VARCHAR" +
                ");");

        // cartFood_col_res_id ties each line to a restaurant header by its text id, and the same
        // food id can occur in several rows that differ only in cartFood_col_addons_main_ids,
        // which is how the update methods pick one row.
        db.execSQL("create table db_table_cartFood ( "
                + "cartFood_col_db_id INTEGER PRIMARY KEY AUTOINCREMENT"
                + ",cartFood_col_res_id VARCHAR" +
                ", cartFood_col_id VARCHAR" +
                ", cartFood_col_name VARCHAR" +
                ", cartFood_col_imgUrl VARCHAR" +
                ", cartFood_col_desc VARCHAR" +
                ", cartFood_col_price VARCHAR" +
                ", cartFood_col_qty VARCHAR" +
                ", cartFood_col_addons VARCHAR" +
                ", cartFood_col_addons_main_ids VARCHAR" +
                ", cartFood_col_category_id_type VARCHAR" +
                ", cartFood_col_addons_all VARCHAR" +
                ", cartFood_col_is_pizza VARCHAR" +
                ", cartFood_col_meal_content_priority VARCHAR" +
                ", cartFood_col_meal_from_time VARCHAR" +
                ", cartFood_col_meal_to_time VARCHAR" +
                ",cartFood_col_meal_from_day VARCHAR" +
                ", cartFood_col_meal_to_day VARCHAR" +
                ", cartFood_col_name_ar VARCHAR" +
                ", cartFood_col_name_he VARCHAR" +
                ", cartFood_col_name_en VARCHAR" +
                ", cartFood_col_desc_ar VARCHAR" +
                ", cartFood_col_desc_he VARCHAR" +
                ", cartFood_col_desc_en VARCHAR" +
                ", cartFood_col_price_with_discount VARCHAR" +
                ", cartFood_col_discount_percentage VARCHAR" +
                ", cartFood_col_name_fr VARCHAR" +
                ", cartFood_col_desc_fr VARCHAR" +
                ", cartFood_col_is_coca_cola_brand VARCHAR" +
                ", cartFood_col_is_cola_upsell VARCHAR" +
                ");");

        // Deal lines mirror the food table column for column except that there is no cola-upsell
        // column, which is why insertDeal takes one value fewer than insertFood.
        db.execSQL("create table db_table_cartDeal ( "
                + "cartDeal_col_db_id INTEGER PRIMARY KEY AUTOINCREMENT"
                + ",cartDeal_col_res_id VARCHAR" +
                ", cartDeal_col_id VARCHAR" +
                ", cartDeal_col_name VARCHAR" +
                ", cartDeal_col_imgUrl VARCHAR" +
                ", cartDeal_col_desc VARCHAR" +
                ", cartDeal_col_price VARCHAR" +
                ", cartDeal_col_qty VARCHAR" +
                ", cartDeal_col_addons VARCHAR" +
                ", cartDeal_col_addons_main_ids VARCHAR" +
                ", cartDeal_col_category_id_type VARCHAR" +
                ", cartDeal_col_addons_all VARCHAR" +
                ", cartDeal_col_is_pizza VARCHAR" +
                ", cartDeal_col_meal_content_priority VARCHAR" +
                ", cartDeal_col_meal_from_time VARCHAR" +
                ", cartDeal_col_meal_to_time VARCHAR" +
                ",cartDeal_col_meal_from_day VARCHAR" +
                ", cartDeal_col_meal_to_day VARCHAR" +
                ", cartDeal_col_name_ar VARCHAR" +
                ", cartDeal_col_name_he VARCHAR" +
                ", cartDeal_col_name_en VARCHAR" +
                ", cartDeal_col_desc_ar VARCHAR" +
                ", cartDeal_col_desc_he VARCHAR" +
                ", cartDeal_col_desc_en VARCHAR" +
                ", cartDeal_col_price_with_discount VARCHAR" +
                ", cartDeal_col_discount_percentage VARCHAR" +
                ", cartDeal_col_name_fr VARCHAR" +
                ", cartDeal_col_desc_fr VARCHAR" +
                ", cartDeal_col_is_coca_cola_brand VARCHAR" +
                ");");

        // Response cache keyed by id and page type; within this class only countAllData reads it
        // and clearAllData empties it.
        db.execSQL("create table db_table_all_data ( "
                + "all_data_col_db_id INTEGER PRIMARY KEY AUTOINCREMENT"
                + ",all_data_id VARCHAR" +
                ", all_data_page_type VARCHAR" +
                ", all_data_version_code VARCHAR" +
                ", all_data_full_response VARCHAR" +
                ");");

        // Paged response cache keyed by page type and page number; within this class it is only
        // emptied, by clearAllData.
        db.execSQL("create table db_table_all_data_orders ( "
                + "all_data_orders_col_db_id INTEGER PRIMARY KEY AUTOINCREMENT"
                + ",all_data_orders_page_type VARCHAR" +
                ", all_data_orders_page_no VARCHAR" +
                ", all_data_orders_full_response VARCHAR" +
                ");");

        // A market line is identified by cart id, product id and the sizes, colours and features
        // strings together, so the same product with a different variant string is a separate row.
        db.execSQL("create table db_table_cartMarket ( "
                + "cartMarket_col_db_id INTEGER PRIMARY KEY AUTOINCREMENT"
                + ",cartMarket_area_id VARCHAR" +
                ", cartMarket_area_currency VARCHAR" +
                ", cartMarket_id VARCHAR" +
                ", cartMarket_details VARCHAR" +
                ", cartMarket_product_id VARCHAR" +
                ", cartMarket_product_qty VARCHAR" +
                ", cartMarket_product_details VARCHAR" +
                ", cartMarket_product_sizes VARCHAR" +
                ", cartMarket_product_colours VARCHAR" +
                ", cartMarket_product_features VARCHAR" +
                ");");
    }

    /**
     * The helper calls this only when the constructor's version is higher than the stored one; no
     * rows are carried over, so every cart and cached response is lost on upgrade.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        String baseUrl = AppUtils.baseUrl;
        // any newer version drops every table and recreates the schema
        if (newVersion > oldVersion) {
            db.execSQL("DROP TABLE IF EXISTS db_table_cartRestaurant");
            db.execSQL("DROP TABLE IF EXISTS db_table_cartFood");
            db.execSQL("DROP TABLE IF EXISTS db_table_cartDeal");
            // db_table_credit_cards is dropped too although onCreate never creates it, so it is
            // absent after any upgrade; IF EXISTS keeps each drop from failing when a table is
            // missing.
            db.execSQL("DROP TABLE IF EXISTS db_table_credit_cards");
            db.execSQL("DROP TABLE IF EXISTS db_table_all_data");
            db.execSQL("DROP TABLE IF EXISTS db_table_all_data_orders");
            db.execSQL("DROP TABLE IF EXISTS db_table_cartMarket");
            // The six tables are rebuilt on the same connection, inside the transaction the helper
            // opens around onUpgrade, so a failure here rolls back the drops as well.
            onCreate(db);
        }
    }

    /**
     * Appends one market line as a new row without looking for an existing row with the same
     * product and variant, so a second call with identical keys produces a second row;
     * updateMarketItem is what changes an existing line.
     */
    public void insertMarketItem(Context _context, String _area_id, String _area_currency, String _cart_id,
                                 String _cart_details, String _product_id, String _product_qty, String _product_details,
                                 String _product_sizes, String _product_colours, String _product_features) {

        // The lock is held across both the clearing and the insert so that no read on this
        // instance runs between them; the deleteMarketItemsByCartId calls made during the clearing
        // take the same write lock again reentrantly.
        sWriteLock.lock();
        try {
            // first clear the restaurant cart and the market items of any other cart
            clearCartExceptRestaurant(_context, _cart_id);

            // getWritableDatabase returns the helper's cached connection, so this is the same
            // database the clearing step just wrote through.
            SQLiteDatabase _database = getWritableDatabase();
            ContentValues _contentValues = new ContentValues();
            _contentValues.put("cartMarket_area_id", _area_id);
            _contentValues.put("cartMarket_area_currency", _area_currency);
            _contentValues.put("cartMarket_id", _cart_id);
            _contentValues.put("cartMarket_details", _cart_details);
            _contentValues.put("cartMarket_product_id", _product_id);
            _contentValues.put("cartMarket_product_qty", _product_qty);
            _contentValues.put("cartMarket_product_details", _product_details);
            _contentValues.put("cartMarket_product_sizes", _product_sizes);
            _contentValues.put("cartMarket_product_colours", _product_colours);
            _contentValues.put("cartMarket_product_features", _product_features);
            _database.insert("db_table_cartMarket", null, _contentValues);
        } finally {sWriteLock.unlock();}

        // The analytics event is built and posted after the lock is released, so the post runs
        // outside the lock; it is posted whether or not the insert produced a row, since insert
        // reports failure by returning -1 rather than throwing.
        AnalyticsEvent.AnalyticsEventBuilder builder = AnalyticsEvent.builder(_context);
        builder.eventName = "ADD_ITEM_TO_CART";
        AnalyticsEvent lg = builder.build();

        // call post event
        lg.postLogEvent();
    }

    /**
     * Returns every line of one market cart with all columns in table order; the caller owns the
     * cursor and must close it.
     */
    public Cursor getMarketItemsById(String _cart_id) {
        sReadLock.lock();
        try {
            SQLiteDatabase _db_readable = getReadableDatabase();

            // hasTable probes sqlite_master before each query, so a missing table yields a null
            // cursor instead of an exception; callers have to handle null as well as an empty
            // cursor.
            if (hasTable(_db_readable, "db_table_cartMarket")) {
                Cursor _cursor = _db_readable.rawQuery("Select * from db_table_cartMarket"
                        + " WHERE cartMarket_id=?", new String[]{_cart_id});
                return _cursor;
            } else {
                return null;
            }
        } finally {sReadLock.unlock();}
    }


    /**
     * Reads the quantity of one exact variant; SQLite's = on text is case-sensitive, so sizes "M"
     * and "m" are different rows. Rows are not unique, so the cursor can hold more than one
     * quantity.
     */
    public Cursor getMarketProductQty(String _cart_id, String _product_id, String _sz_id, String _color_id, String _feat_id) {
        sReadLock.lock();
        try {
            SQLiteDatabase _db_readable = getReadableDatabase();

            if (hasTable(_db_readable, "db_table_cartMarket")) {
                // The placeholders are filled from the array below in order: cart id, product id,
                // sizes, colours, features.
                Cursor _cursor = _db_readable.rawQuery("SELECT cartMarket_product_qty"
                                + " FROM db_table_cartMarket"
                                + " WHERE cartMarket_id=?"
                                + "AND cartMarket_product_id=?"
                                + "AND cartMarket_product_sizes=?"
                                + "AND cartMarket_product_colours=?"
                                + "AND cartMarket_product_features=?",
                        new String[]{_cart_id, _product_id, _sz_id, _color_id, _feat_id}
                );
                return _cursor;
            } else {
                return null;
            }
        } finally {sReadLock.unlock();}
    }

    /**
     * Returns market rows of every cart id at once, with no filter and no ordering clause.
     */
    public Cursor getAllMarketItems() {
        sReadLock.lock();
        try {
            SQLiteDatabase _db_readable = getReadableDatabase();

            if (hasTable(_db_readable, "db_table_cartMarket")) {
                Cursor _cursor = _db_readable.rawQuery("Select * from db_table_cartMarket", null);
                return _cursor;
            } else {
                return null;
            }
        } finally {sReadLock.unlock();}
    }

    /**
     * Counts rows rather than quantities: one product line with quantity "5" counts as 1. The
     * result is a one-row cursor whose column 0 holds the count, or null when the table is
     * missing.
     */
    public Cursor countCartMarket() {
        sReadLock.lock();
        try {
            SQLiteDatabase _db_readable = getReadableDatabase();

            if (hasTable(_db_readable, "db_table_cartMarket")) {
                Cursor _cursor = _db_readable.rawQuery("SELECT COUNT(*) FROM db_table_cartMarket", null);
                return _cursor;
            } else {
                return null;
            }
        } finally {sReadLock.unlock();}
    }

    /**
     * Removes the line of one exact variant; every row equal on all five values goes, and a
     * mismatch in any one string deletes nothing without raising an error.
     */
    public void deleteMarketItem(String _cart_id, String _product_id, String _sz_id, String _color_id, String _feat_id) {
        sWriteLock.lock();
        try {
            SQLiteDatabase _database = getWritableDatabase();
            _database.delete("db_table_cartMarket",
                    "cartMarket_id=?"
                            + "AND cartMarket_product_id=?"
                            + "AND cartMarket_product_sizes=?"
                            + "AND cartMarket_product_colours=?"
                            + "AND cartMarket_product_features=?"
                    ,
                    new String[]{_cart_id, _product_id, _sz_id, _color_id, _feat_id});
        } finally {sWriteLock.unlock();}
    }

    /**
     * Empties one market cart; clearCartExceptRestaurant calls it once for each cart id it wants
     * gone.
     */
    public void deleteMarketItemsByCartId(String _cart_id) {
        sWriteLock.lock();
        try {
            SQLiteDatabase _database = getWritableDatabase();
            _database.delete("db_table_cartMarket", "cartMarket_id=?", new String[]{_cart_id});
        } finally {sWriteLock.unlock();}
    }

    /**
     * Removes one product from a cart across all of its sizes, colours and features at once,
     * whereas deleteMarketItem removes a single variant.
     */
    public void deleteMarketItemByProduct(String _cart_id, String _product_id) {
        sWriteLock.lock();
        try {
            SQLiteDatabase _database = getWritableDatabase();
            _database.delete("db_table_cartMarket",
                    "cartMarket_id=?" + "AND cartMarket_product_id=?",
                    new String[]{_cart_id,_product_id});
        } finally {sWriteLock.unlock();}
    }

    /**
     * The three _prv_ arguments locate the row by its current variant and the rest describe the
     * new state; cart id and product id are matched but never changed.
     */
    public void updateMarketItem(String _cart_id, String _product_id, String _prv_sz, String _prv_color, String _prv_feat,
                                 String _product_details, String _product_qty, String _sz, String _color, String _feat) {
        sWriteLock.lock();
        try {
            SQLiteDatabase _database = getWritableDatabase();

            ContentValues _contentValues = new ContentValues();
            _contentValues.put("cartMarket_product_details", _product_details);
            _contentValues.put("cartMarket_product_qty", _product_qty);


            // A null new value leaves the stored variant string as it is. Example: previous size
            // "S" with _sz "M" moves the row to size "M", while _sz null keeps "S" and still
            // replaces qty and details.
            if (_sz != null) {
                _contentValues.put("cartMarket_product_sizes", _sz);
            }

            if (_color != null) {
                _contentValues.put("cartMarket_product_colours", _color);
            }

            if (_feat != null) {
                _contentValues.put("cartMarket_product_features", _feat);
            }

            // order of values
            _database.update("db_table_cartMarket",
                    _contentValues,
                    "cartMarket_id=?AND cartMarket_product_id=?"
                            +"AND cartMarket_product_sizes=?"
                            +"AND cartMarket_product_colours=?"
                            +"AND cartMarket_product_features=?",
                    new String[]{_cart_id,_product_id, _prv_sz, _prv_color, _prv_feat}
            );
        } finally {sWriteLock.unlock();}
    }

    /**
     * Makes _res_id the cart's restaurant: it empties the market table, deletes every other
     * restaurant header together with its food and deal lines, then inserts a new header row and
     * returns its row id, or -1 if the insert fails.
     */
    public long replaceRestaurant(Context context, String _res_id, String _name, String _img_url, String _address,
                                  String _lat, String _lng, String _res_area_id, String _name_ar, String _name_he,
                                  String _name_en, boolean _isEligibleForDiscount, String _name_fr, String _curr_title) {
        sWriteLock.lock();
        try {
            SQLiteDatabase _db_writable = getWritableDatabase();
            // The whole market table is emptied, not just one cart id, so starting a restaurant
            // cart discards every market cart.
            _db_writable.execSQL("delete from db_table_cartMarket");

            // The header list is read through a second helper instance, which has its own lock
            // pair and opens its own SQLiteDatabase on the same file; it is closed once the loop
            // below ends.
            CartDatabase _cartDb = new CartDatabase(context);
            Cursor _cursor = _cartDb.getAllRestaurants();

            if (_cursor != null) {
                while (_cursor.moveToNext()) {
                    // Column 1 is cartRestaurant_col_id, because Select * returns columns in table
                    // order and column 0 is the autoincrement key.
                    String _db_res_id = _cursor.getString(1);
                    // The comparison ignores case, so stored "AB12" and requested "ab12" count as
                    // the same restaurant; that row and its lines are kept, and the header
                    // inserted below is added alongside it.
                    if (!_db_res_id.equalsIgnoreCase(_res_id)) {
                        // Both delete methods take the write lock this thread already holds, so
                        // they proceed at once through the reentrant lock.
                        deleteRestaurant(_db_res_id);
                        deleteCartItemsByRestaurant(_db_res_id);
                    }
                }
                _cursor.close();
            }
            // Closing the second instance releases only its own connection; this instance's
            // connection stays open for the insert that follows.
            _cartDb.close();

            SQLiteDatabase _database = getWritableDatabase();
            ContentValues _contentValues = new ContentValues();
            _contentValues.put("cartRestaurant_col_id", _res_id);
            _contentValues.put("cartRestaurant_col_name", _name);
            _contentValues.put("cartRestaurant_col_imgUrl", _img_url);
            _contentValues.put("cartRestaurant_col_address", _address);
            _contentValues.put("cartRestaurant_col_lat", _lat);
            _contentValues.put("cartRestaurant_col_lng", _lng);
            _contentValues.put("cartRestaurant_area_id", _res_area_id);
            _contentValues.put("cartRestaurant_col_name_ar", _name_ar);
            _contentValues.put("cartRestaurant_col_name_he", _name_he);
            _contentValues.put("cartRestaurant_col_name_en", _name_en);
            // The flag is stored as the text "true" or "false" and reads back as that text, not as
            // a number.
            _contentValues.put("cartRestaurant_is_eligible_for_discount", String.valueOf(_isEligibleForDiscount));
            _contentValues.put("cartRestaurant_col_name_fr", _name_fr);
            _contentValues.put("cartRestaurant_area_currency", _curr_title);

            return _database.insert("db_table_cartRestaurant", null, _contentValues);
        } finally {sWriteLock.unlock();}
    }

    /**
     * A null id, or the text "null" in any case, becomes "0", so no null is bound and the query
     * looks for a header stored with id "0".
     */
    public Cursor getRestaurantById(String _res_id) {
        sReadLock.lock();
        try {
            if (_res_id == null || _res_id.equalsIgnoreCase("null")) {
                _res_id = "0";
            }

            SQLiteDatabase _db_readable = getReadableDatabase();

            if (hasTable(_db_readable, "db_table_cartRestaurant")) {
                Cursor _cursor = _db_readable.rawQuery("Select * from db_table_cartRestaurant"
                                + " WHERE cartRestaurant_col_id=?",
                        new String[]{_res_id});
                return _cursor;
            } else {
                return null;
            }
        } finally {sReadLock.unlock();}
    }

    /**
     * Same id handling as getRestaurantById; the one-row cursor counts header rows with this id,
     * which can exceed 1 because replaceRestaurant keeps a row with a matching id and adds
     * another.
     */
    public Cursor countRestaurantById(String _res_id) {
        sReadLock.lock();
        try {
            if (_res_id == null || _res_id.equalsIgnoreCase("null")) {
                _res_id = "0";
            }

            SQLiteDatabase _db_readable = getReadableDatabase();

            if (hasTable(_db_readable, "db_table_cartRestaurant")) {
                Cursor _cursor = _db_readable.rawQuery("SELECT COUNT(*) FROM db_table_cartRestaurant"
                                + " WHERE cartRestaurant_col_id=?",
                        new String[]{_res_id});
                return _cursor;
            } else {
                return null;
            }
        } finally {sReadLock.unlock();}
    }

    /**
     * Deletes header rows for this id only; its food and deal lines remain until
     * deleteCartItemsByRestaurant runs, which replaceRestaurant does straight after.
     */
    public void deleteRestaurant(String _res_id) {
        sWriteLock.lock();
        try {
            SQLiteDatabase _database = getWritableDatabase();
            _database.delete("db_table_cartRestaurant", "cartRestaurant_col_id=?",
                    new String[]{_res_id});
        } finally {sWriteLock.unlock();}
    }

    /**
     * Runs four separate statements, each committed on its own, and takes neither lock; the two
     * cache tables are left untouched.
     */
    public void clearCartTables() {
        SQLiteDatabase _db_writable = getWritableDatabase();
        _db_writable.execSQL("delete from db_table_cartRestaurant");
        _db_writable.execSQL("delete from db_table_cartFood");
        _db_writable.execSQL("delete from db_table_cartDeal");
        _db_writable.execSQL("delete from db_table_cartMarket");
    }

    /**
     * Empties the restaurant, food and deal tables, then removes market lines of every cart id
     * other than _cart_id. It takes no lock itself; when insertMarketItem calls it, that method's
     * write lock is already held.
     */
    public void clearCartExceptRestaurant(Context context, String _cart_id) {
        SQLiteDatabase _db_writable = getWritableDatabase();
        _db_writable.execSQL("delete from db_table_cartRestaurant");
        _db_writable.execSQL("delete from db_table_cartFood");
        _db_writable.execSQL("delete from db_table_cartDeal");

        // Cart entries are read through a separate helper instance that is closed before any
        // market delete runs, and each entry's key is used as a cart id.
        CartDatabase _cartDb = new CartDatabase(context);
        List<ProductEntry> _cartItems = CartUtils.readCartItems(_cartDb);
        _cartDb.close();
        // A null or empty list skips the loop and leaves the market table as it was.
        if (_cartItems != null && !_cartItems.isEmpty()) {
            for (ProductEntry _entry : _cartItems) {
                // Keys are compared ignoring case. Example: keys "A", "B" and "a" with _cart_id
                // "a" delete only the rows of cart "B".
                if (!_entry.key.equalsIgnoreCase(_cart_id)) {
                    // Each call takes the write lock and deletes all rows for that id; a repeated
                    // key only repeats a delete that then matches nothing.
                    deleteMarketItemsByCartId(_entry.key);
                }
            }
        }
    }

    /**
     * Empties both response-cache tables, in two statements, without touching any cart table and
     * without taking a lock.
     */
    public void clearAllData() {
        SQLiteDatabase _db_writable = getWritableDatabase();
        _db_writable.execSQL("delete from db_table_all_data");
        _db_writable.execSQL("delete from db_table_all_data_orders");
    }

    /**
     * Only _id is turned from null or "null" into "0"; _page_type is bound unchanged, so it must
     * not be null. The one-row cursor holds how many cached responses exist for that id and page
     * type.
     */
    public Cursor countAllData(String _id, String _page_type) {
        sReadLock.lock();
        try {
            if (_id == null || _id.equalsIgnoreCase("null")) {
                _id = "0";
            }

            SQLiteDatabase _db_readable = getReadableDatabase();

            if (hasTable(_db_readable, "db_table_all_data")) {
                Cursor _cursor = _db_readable.rawQuery("SELECT COUNT(*) FROM db_table_all_data"
                                + " WHERE all_data_id=?"
                                + "AND all_data_page_type=?",
                        new String[]{_id, _page_type});
                return _cursor;
            } else {
                return null;
            }
        } finally {sReadLock.unlock();}
    }

    /**
     * Removes a restaurant's food and deal lines in two statements under a single hold of the
     * write lock; the header row itself is left for deleteRestaurant.
     */
    public void deleteCartItemsByRestaurant(String _res_id) {
        sWriteLock.lock();
        try {
            SQLiteDatabase _db_writable = getWritableDatabase();
            _db_writable.delete("db_table_cartFood",
                    "cartFood_col_res_id=?",
                    new String[]{_res_id});
            _db_writable.delete("db_table_cartDeal",
                    "cartDeal_col_res_id=?",
                    new String[]{_res_id});
        } finally {sWriteLock.unlock();}
    }

    /**
     * Returns every header row; replaceRestaurant walks this list from a second instance to find
     * the restaurants to drop.
     */
    public Cursor getAllRestaurants() {
        sReadLock.lock();
        try {
            SQLiteDatabase _db_readable = getReadableDatabase();

            if (hasTable(_db_readable, "db_table_cartRestaurant")) {
                Cursor _cursor = _db_readable.rawQuery("Select * from db_table_cartRestaurant", null);
                return _cursor;
            } else {
                return null;
            }
        } finally {sReadLock.unlock();}
    }

    /**
     * Appends one food line without looking for an existing line with the same id and addons;
     * changing the quantity of an existing line goes through updateFoodQty or
     * updateFoodQtyAndAddons.
     */
    public void insertFood(String _res_id, String _id, String _name, String _img_url, String _desc, String _price,
                           String _qty, String _addons, String _addons_main_ids, String _category_id_type, String _addons_all,
                           String _is_pizza, String _meal_content_priority, String _meal_from_time, String _meal_to_time,
                           String _meal_from_day, String _meal_to_day, String _name_ar, String _name_he, String _name_en,
                           String _desc_ar, String _desc_he, String _desc_en, Context _context, String _actual_price,
                           String _discount_percentage, String _name_fr, String _desc_fr, String _is_coca_cola_brand, String _is_cola_upsell) {
        sWriteLock.lock();
        try {

            // Unlike insertMarketItem, the event is posted before the insert and while the write
            // lock is held, so it is posted even when the insert then adds no row.
            AnalyticsEvent.AnalyticsEventBuilder builder = AnalyticsEvent.builder(_context);
            builder.eventName = "ADD_ITEM_TO_CART";
            AnalyticsEvent lg = builder.build();

            // call post event
            lg.postLogEvent();

            SQLiteDatabase _database = getWritableDatabase();
            ContentValues _contentValues = new ContentValues();
            _contentValues.put("cartFood_col_res_id", _res_id);
            _contentValues.put("cartFood_col_id", _id);
            _contentValues.put("cartFood_col_name", _name);
            _contentValues.put("cartFood_col_imgUrl", _img_url);
            _contentValues.put("cartFood_col_desc", _desc);
            _contentValues.put("cartFood_col_price", _price);
            _contentValues.put("cartFood_col_qty", _qty);
            _contentValues.put("cartFood_col_addons", _addons);
            _contentValues.put("cartFood_col_addons_main_ids", _addons_main_ids);
            _contentValues.put("cartFood_col_category_id_type", _category_id_type);
            _contentValues.put("cartFood_col_addons_all", _addons_all);
            _contentValues.put("cartFood_col_is_pizza", _is_pizza);
            _contentValues.put("cartFood_col_meal_content_priority", _meal_content_priority);
            _contentValues.put("cartFood_col_meal_from_time", _meal_from_time);
            _contentValues.put("cartFood_col_meal_to_time", _meal_to_time);
            _contentValues.put("cartFood_col_meal_from_day", _meal_from_day);
            _contentValues.put("cartFood_col_meal_to_day", _meal_to_day);
            _contentValues.put("cartFood_col_name_ar", _name_ar);
            _contentValues.put("cartFood_col_name_he", _name_he);
            _contentValues.put("cartFood_col_name_en", _name_en);
            _contentValues.put("cartFood_col_desc_ar", _desc_ar);
            _contentValues.put("cartFood_col_desc_he", _desc_he);
            _contentValues.put("cartFood_col_desc_en", _desc_en);
            // cartFood_col_price receives _price while the price_with_discount column receives
            // _actual_price, so both prices are stored side by side on the line.
            _contentValues.put("cartFood_col_price_with_discount", _actual_price);
            _contentValues.put("cartFood_col_discount_percentage", _discount_percentage);
            _contentValues.put("cartFood_col_name_fr", _name_fr);
            _contentValues.put("cartFood_col_desc_fr", _desc_fr);
            _contentValues.put("cartFood_col_is_coca_cola_brand", _is_coca_cola_brand);
            _contentValues.put("cartFood_col_is_cola_upsell", _is_cola_upsell);
            _database.insert("db_table_cartFood", null, _contentValues);
        } finally {sWriteLock.unlock();}
    }

    /**
     * Counts lines for a food id across every restaurant and addon set; _id is bound unchanged
     * here, so it must not be null, unlike getFoodById which turns null into "0".
     */
    public Cursor countFoodById(String _id) {
        sReadLock.lock();
        try {
            SQLiteDatabase _db_readable = getReadableDatabase();

            if (hasTable(_db_readable, "db_table_cartFood")) {
                Cursor _cursor = _db_readable.rawQuery("SELECT COUNT(*) FROM db_table_cartFood"
                        + " WHERE cartFood_col_id=?", new String[]{_id});
                return _cursor;
            } else {
                return null;
            }
        } finally {sReadLock.unlock();}
    }

    /**
     * Can return several lines for one food id when they differ in addons or restaurant; null or
     * "null" ids become "0".
     */
    public Cursor getFoodById(String _id) {
        sReadLock.lock();
        try {
            if (_id == null || _id.equalsIgnoreCase("null")) {
                _id = "0";
            }

            SQLiteDatabase _db_readable = getReadableDatabase();

            if (hasTable(_db_readable, "db_table_cartFood")) {
                Cursor _cursor = _db_readable.rawQuery("Select * from db_table_cartFood"
                        + " WHERE cartFood_col_id=?", new String[]{_id});
                return _cursor;
            } else {
                return null;
            }
        } finally {sReadLock.unlock();}
    }

    /**
     * Applies the same id handling and runs the same query as getFoodById, so the two return the
     * same rows.
     */
    public Cursor getFoodByIdOrDefault(String _id) {
        sReadLock.lock();
        try {
            if (_id == null || _id.equalsIgnoreCase("null")) {
                _id = "0";
            }

            SQLiteDatabase _db_readable = getReadableDatabase();

            if (hasTable(_db_readable, "db_table_cartFood")) {
                Cursor _cursor = _db_readable.rawQuery("Select * from db_table_cartFood"
                        + " WHERE cartFood_col_id=?", new String[]{_id});
                return _cursor;
            } else {
                return null;
            }
        } finally {sReadLock.unlock();}
    }

    /**
     * Returns all food lines of one restaurant's cart; a null or "null" restaurant id becomes "0"
     * and selects lines stored under "0".
     */
    public Cursor getFoodsByRestaurantId(String _res_id) {
        sReadLock.lock();
        try {
            if (_res_id == null || _res_id.equalsIgnoreCase("null")) {
                _res_id = "0";
            }

            SQLiteDatabase _db_readable = getReadableDatabase();

            if (hasTable(_db_readable, "db_table_cartFood")) {
                Cursor _cursor = _db_readable.rawQuery("Select * from db_table_cartFood"
                        + " WHERE cartFood_col_res_id=?", new String[]{_res_id});
                return _cursor;
            } else {
                return null;
            }
        } finally {sReadLock.unlock();}
    }

    /**
     * Narrows getFoodById to one restaurant; the two ids are bound in the order they appear in the
     * WHERE clause, food id first.
     */
    public Cursor getFoodByIdAndRestaurant(String _id, String _res_id) {
        sReadLock.lock();
        try {
            if (_id == null || _id.equalsIgnoreCase("null")) {
                _id = "0";
            }

            if (_res_id == null || _res_id.equalsIgnoreCase("null")) {
                _res_id = "0";
            }

            SQLiteDatabase _db_readable = getReadableDatabase();

            if (hasTable(_db_readable, "db_table_cartFood")) {
                Cursor _cursor = _db_readable.rawQuery("SELECT * FROM db_table_cartFood"
                                + " WHERE cartFood_col_id=? AND cartFood_col_res_id=?",
                        new String[]{_id, _res_id});
                return _cursor;
            } else {
                return null;
            }
        } finally {sReadLock.unlock();}
    }

    /**
     * Count form of getFoodByIdAndRestaurant, with the same null handling for both ids; the
     * one-row cursor holds the number of matching lines.
     */
    public Cursor countFoodByIdAndRestaurant(String _id, String _res_id) {
        sReadLock.lock();
        try {
            if (_id == null || _id.equalsIgnoreCase("null")) {
                _id = "0";
            }

            if (_res_id == null || _res_id.equalsIgnoreCase("null")) {
                _res_id = "0";
            }

            SQLiteDatabase _db_readable = getReadableDatabase();

            if (hasTable(_db_readable, "db_table_cartFood")) {
                Cursor _cursor = _db_readable.rawQuery("SELECT COUNT(*) FROM db_table_cartFood"
                                + " WHERE cartFood_col_id=? AND cartFood_col_res_id=?",
                        new String[]{_id, _res_id});
                return _cursor;
            } else {
                return null;
            }
        } finally {sReadLock.unlock();}
    }

    /**
     * Finds the line for one food with one exact addon selection; a null or "null" addons value
     * becomes "no", so it matches lines stored with "no" in that column. The addon ids are
     * compared as one whole text value.
     */
    public Cursor getFoodByAddonsAndId(String _addons_main_ids, String _id) {
        sReadLock.lock();
        try {
            if (_addons_main_ids == null || _addons_main_ids.equalsIgnoreCase("null")) {
                _addons_main_ids = "no";
            }

            if (_id == null || _id.equalsIgnoreCase("null")) {
                _id = "0";
            }

            SQLiteDatabase _db_readable = getReadableDatabase();

            if (hasTable(_db_readable, "db_table_cartFood")) {
                Cursor _cursor = _db_readable.rawQuery("Select * from db_table_cartFood"
                                + " WHERE cartFood_col_addons_main_ids=?"
                                + "AND cartFood_col_id=?",
                        new String[]{_addons_main_ids, _id});
                return _cursor;
            } else {
                return null;
            }
        } finally {sReadLock.unlock();}
    }

    /**
     * The row is found by id and its previous addon ids, then receives the new quantity, addon
     * text and addon ids; every row matching that pair is updated. Writing cartFood_col_id puts
     * back the same value it was matched on.
     */
    public void updateFoodQtyAndAddons(String _id, String _qty, String _addons, String _prv_addons_main_ids,
                                       String _addons_main_ids) {
        sWriteLock.lock();
        try {
            SQLiteDatabase _database = getWritableDatabase();

            ContentValues _contentValues = new ContentValues();
            _contentValues.put("cartFood_col_id", _id);
            _contentValues.put("cartFood_col_qty", _qty);
            _contentValues.put("cartFood_col_addons", _addons);
            _contentValues.put("cartFood_col_addons_main_ids", _addons_main_ids);

            // order of values
            _database.update("db_table_cartFood",
                    _contentValues,
                    "cartFood_col_id=?" + "AND cartFood_col_addons_main_ids=?",
                    new String[]{_id, _prv_addons_main_ids}
            );
        } finally {sWriteLock.unlock();}
    }

    /**
     * Changes only the quantity of lines matching the id and addon ids; addons and prices stay.
     * Example: id "7", addons "no" and qty "3" set the quantity text to "3", replacing the old
     * value rather than adding to it.
     */
    public void updateFoodQty(String _id, String _qty, String _addons_main_ids) {
        sWriteLock.lock();
        try {
            SQLiteDatabase _database = getWritableDatabase();

            ContentValues _contentValues = new ContentValues();
            _contentValues.put("cartFood_col_id", _id);
            _contentValues.put("cartFood_col_qty", _qty);

            // order of values
            _database.update("db_table_cartFood",
                    _contentValues,
                    "cartFood_col_id=?" + "AND cartFood_col_addons_main_ids=?",
                    new String[]{_id, _addons_main_ids}
            );
        } finally {sWriteLock.unlock();}
    }

    /**
     * Same steps as insertFood on the deal table, without a cola-upsell value, and likewise adds a
     * new row even when an identical deal line exists.
     */
    public void insertDeal(String _res_id, String _id, String _name, String _img_url, String _desc, String _price,
                           String _qty, String _addons, String _addons_main_ids, String _category_id_type, String _addons_all,
                           String _is_pizza, String _meal_content_priority, String _meal_from_time, String _meal_to_time,
                           String _meal_from_day, String _meal_to_day, String _name_ar, String _name_he, String _name_en,
                           String _desc_ar, String _desc_he, String _desc_en, Context _context, String _actual_price,
                           String _discount_percentage, String _name_fr, String _desc_fr, String _is_coca_cola_brand) {
        sWriteLock.lock();
        try {

            // As in insertFood, the event is posted first and inside the write lock, before the
            // row is written.
            AnalyticsEvent.AnalyticsEventBuilder builder = AnalyticsEvent.builder(_context);
            builder.eventName = "ADD_ITEM_TO_CART";
            AnalyticsEvent lg = builder.build();

            // call post event
            lg.postLogEvent();

            SQLiteDatabase _database = getWritableDatabase();
            ContentValues _contentValues = new ContentValues();
            _contentValues.put("cartDeal_col_res_id", _res_id);
            _contentValues.put("cartDeal_col_id", _id);
            _contentValues.put("cartDeal_col_name", _name);
            _contentValues.put("cartDeal_col_imgUrl", _img_url);
            _contentValues.put("cartDeal_col_desc", _desc);
            _contentValues.put("cartDeal_col_price", _price);
            _contentValues.put("cartDeal_col_qty", _qty);
            _contentValues.put("cartDeal_col_addons", _addons);
            _contentValues.put("cartDeal_col_addons_main_ids", _addons_main_ids);
            _contentValues.put("cartDeal_col_category_id_type", _category_id_type);
            _contentValues.put("cartDeal_col_addons_all", _addons_all);
            _contentValues.put("cartDeal_col_is_pizza", _is_pizza);
            _contentValues.put("cartDeal_col_meal_content_priority", _meal_content_priority);
            _contentValues.put("cartDeal_col_meal_from_time", _meal_from_time);
            _contentValues.put("cartDeal_col_meal_to_time", _meal_to_time);
            _contentValues.put("cartDeal_col_meal_from_day", _meal_from_day);
            _contentValues.put("cartDeal_col_meal_to_day", _meal_to_day);
            _contentValues.put("cartDeal_col_name_ar", _name_ar);
            _contentValues.put("cartDeal_col_name_he", _name_he);
            _contentValues.put("cartDeal_col_name_en", _name_en);
            _contentValues.put("cartDeal_col_desc_ar", _desc_ar);
            _contentValues.put("cartDeal_col_desc_he", _desc_he);
            _contentValues.put("cartDeal_col_desc_en", _desc_en);
            // cartDeal_col_price keeps _price and the price_with_discount column keeps
            // _actual_price, so both prices are stored on the line.
            _contentValues.put("cartDeal_col_price_with_discount", _actual_price);
            _contentValues.put("cartDeal_col_discount_percentage", _discount_percentage);
            _contentValues.put("cartDeal_col_name_fr", _name_fr);
            _contentValues.put("cartDeal_col_desc_fr", _desc_fr);
            _contentValues.put("cartDeal_col_is_coca_cola_brand", _is_coca_cola_brand);
            _database.insert("db_table_cartDeal", null, _contentValues);
        } finally {sWriteLock.unlock();}
    }

    /**
     * Counts deal lines for an id across all restaurants and addon sets; _id is bound unchanged
     * here, so it must not be null.
     */
    public Cursor countDealById(String _id) {
        sReadLock.lock();
        try {
            SQLiteDatabase _db_readable = getReadableDatabase();

            if (hasTable(_db_readable, "db_table_cartDeal")) {
                Cursor _cursor = _db_readable.rawQuery("SELECT COUNT(*) FROM db_table_cartDeal"
                        + " WHERE cartDeal_col_id=?", new String[]{_id});
                return _cursor;
            } else {
                return null;
            }
        } finally {sReadLock.unlock();}
    }

    /**
     * Can return several lines for one deal id when they differ in addons or restaurant; null or
     * "null" ids become "0".
     */
    public Cursor getDealById(String _id) {
        sReadLock.lock();
        try {
            if (_id == null || _id.equalsIgnoreCase("null")) {
                _id = "0";
            }

            SQLiteDatabase _db_readable = getReadableDatabase();

            if (hasTable(_db_readable, "db_table_cartDeal")) {
                Cursor _cursor = _db_readable.rawQuery("Select * from db_table_cartDeal"
                        + " WHERE cartDeal_col_id=?", new String[]{_id});
                return _cursor;
            } else {
                return null;
            }
        } finally {sReadLock.unlock();}
    }

    /**
     * Applies the same id handling and runs the same query as getDealById, so the two return the
     * same rows.
     */
    public Cursor getDealByIdOrDefault(String _id) {
        sReadLock.lock();
        try {
            if (_id == null || _id.equalsIgnoreCase("null")) {
                _id = "0";
            }

            SQLiteDatabase _db_readable = getReadableDatabase();

            if (hasTable(_db_readable, "db_table_cartDeal")) {
                Cursor _cursor = _db_readable.rawQuery("Select * from db_table_cartDeal"
                        + " WHERE cartDeal_col_id=?", new String[]{_id});
                return _cursor;
            } else {
                return null;
            }
        } finally {sReadLock.unlock();}
    }

    /**
     * Returns all deal lines of one restaurant's cart; a null or "null" restaurant id becomes "0".
     */
    public Cursor getDealsByRestaurantId(String _res_id) {
        sReadLock.lock();
        try {
            if (_res_id == null || _res_id.equalsIgnoreCase("null")) {
                _res_id = "0";
            }

            SQLiteDatabase _db_readable = getReadableDatabase();

            if (hasTable(_db_readable, "db_table_cartDeal")) {
                Cursor _cursor = _db_readable.rawQuery("Select * from db_table_cartDeal"
                        + " WHERE cartDeal_col_res_id=?", new String[]{_res_id});
                return _cursor;
            } else {
                return null;
            }
        } finally {sReadLock.unlock();}
    }

    /**
     * Narrows getDealById to one restaurant; the deal id is bound first and the restaurant id
     * second, matching the WHERE clause.
     */
    public Cursor getDealByIdAndRestaurant(String _id, String _res_id) {
        sReadLock.lock();
        try {
            if (_id == null || _id.equalsIgnoreCase("null")) {
                _id = "0";
            }

            if (_res_id == null || _res_id.equalsIgnoreCase("null")) {
                _res_id = "0";
            }

            SQLiteDatabase _db_readable = getReadableDatabase();

            if (hasTable(_db_readable, "db_table_cartDeal")) {
                Cursor _cursor = _db_readable.rawQuery("SELECT * FROM db_table_cartDeal"
                                + " WHERE cartDeal_col_id=? AND cartDeal_col_res_id=?",
                        new String[]{_id, _res_id});
                return _cursor;
            } else {
                return null;
            }
        } finally {sReadLock.unlock();}
    }

    /**
     * Count form of getDealByIdAndRestaurant, with the same null handling for both ids; the
     * one-row cursor holds the number of matching lines.
     */
    public Cursor countDealByIdAndRestaurant(String _id, String _res_id) {
        sReadLock.lock();
        try {
            if (_id == null || _id.equalsIgnoreCase("null")) {
                _id = "0";
            }

            if (_res_id == null || _res_id.equalsIgnoreCase("null")) {
                _res_id = "0";
            }

            SQLiteDatabase _db_readable = getReadableDatabase();

            if (hasTable(_db_readable, "db_table_cartDeal")) {
                Cursor _cursor = _db_readable.rawQuery("SELECT COUNT(*) FROM db_table_cartDeal"
                                + " WHERE cartDeal_col_id=? AND cartDeal_col_res_id=?",
                        new String[]{_id, _res_id});
                return _cursor;
            } else {
                return null;
            }
        } finally {sReadLock.unlock();}
    }

    /**
     * Finds the deal line with one exact addon selection; a null or "null" addons value becomes
     * "no" and a null or "null" id becomes "0" before binding.
     */
    public Cursor getDealByAddonsAndId(String _addons_main_ids, String _id) {
        sReadLock.lock();
        try {
            if (_addons_main_ids == null || _addons_main_ids.equalsIgnoreCase("null")) {
                _addons_main_ids = "no";
            }

            if (_id == null || _id.equalsIgnoreCase("null")) {
                _id = "0";
            }

            SQLiteDatabase _db_readable = getReadableDatabase();

            if (hasTable(_db_readable, "db_table_cartDeal")) {
                Cursor _cursor = _db_readable.rawQuery("Select * from db_table_cartDeal"
                                + " WHERE cartDeal_col_addons_main_ids=?"
                                + "AND cartDeal_col_id=?",
                        new String[]{_addons_main_ids, _id});
                return _cursor;
            } else {
                return null;
            }
        } finally {sReadLock.unlock();}
    }

    /**
     * Locates rows by deal id and previous addon ids, then writes the new quantity, addon text and
     * addon ids to every row matching that pair.
     */
    public void updateDealQtyAndAddons(String _id, String _qty, String _addons, String _prv_addons_main_ids,
                                       String _addons_main_ids) {
        sWriteLock.lock();
        try {
            SQLiteDatabase _database = getWritableDatabase();

            ContentValues _contentValues = new ContentValues();
            _contentValues.put("cartDeal_col_id", _id);
            _contentValues.put("cartDeal_col_qty", _qty);
            _contentValues.put("cartDeal_col_addons", _addons);
            _contentValues.put("cartDeal_col_addons_main_ids", _addons_main_ids);

            // order of values
            _database.update("db_table_cartDeal",
                    _contentValues,
                    "cartDeal_col_id=?" + "AND cartDeal_col_addons_main_ids=?",
                    new String[]{_id, _prv_addons_main_ids}
            );
        } finally {sWriteLock.unlock();}
    }

    /**
     * Replaces only the quantity text of deal lines matching id and addon ids; addons and prices
     * are left as stored.
     */
    public void updateDealQty(String _id, String _qty, String _addons_main_ids) {
        sWriteLock.lock();
        try {
            SQLiteDatabase _database = getWritableDatabase();

            ContentValues _contentValues = new ContentValues();
            _contentValues.put("cartDeal_col_id", _id);
            _contentValues.put("cartDeal_col_qty", _qty);

            // order of values
            _database.update("db_table_cartDeal",
                    _contentValues,
                    "cartDeal_col_id=?" + "AND cartDeal_col_addons_main_ids=?",
                    new String[]{_id, _addons_main_ids}
            );
        } finally {sWriteLock.unlock();}
    }

    /*
    This returns true if the specified tableName exists
    */
    public boolean hasTable(SQLiteDatabase _db, String tableName) {
        // sqlite_master is SQLite's catalog of tables and indexes; any entry whose tbl_name equals
        // the given name counts as the table existing.
        Cursor _cursor = _db.rawQuery("select DISTINCT tbl_name from sqlite_master where tbl_name = ?",
                new String[]{tableName});

        // The cursor is closed on both paths before returning, so each probe leaves no cursor
        // open.
        if (_cursor != null) {

            // getCount runs the query to the end; only a count above zero returns true, and every
            // other case falls through to false.
            int _cnt = _cursor.getCount();
            if (_cnt > 0) {
                _cursor.close();
                return true;
            }

            _cursor.close();
        }

        return false;
    }
}
