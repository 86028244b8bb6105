/*
 * Keeps a single SQLite table of news ids behind one shared DatabaseHandler, so callers can add,
 * count, list, look up, delete and clear ids. GetInstance creates the handler once. Its
 * constructor builds the inner DBOpenHelper, which creates the table on first open, and keeps one
 * writable database that every method then uses. Each row pairs an automatic integer ID with a
 * news_id string taken from an Item.
 */
package com.prinotro.kartalhaber.handler;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteStatement;

import com.prinotro.kartalhaber.model.Item;

import java.util.ArrayList;
import java.util.List;

public class DatabaseHandler {
	// Database Version
		private static final int DATABASE_VERSION = 1;
	 
		// Database Name
		private static final String DATABASE_NAME = "DB_NEWS";
	 
		// News table name
		private static final String TABLE_NEWS = "news";
	 
		// News table column names
		private static final String KEY_ID = "ID";
		private static final String KEY_NEWSID = "news_id";
		private static DatabaseHandler instance;
		/**
		 * Set on every GetInstance call but read only by the constructor, so only the context
		 * passed on the first call backs the database.
		 */
		private static Context context=null;
		
		private  DBOpenHelper dBHelper;
	    private SQLiteDatabase dBase;
	    private SQLiteStatement statement;
		
		public static DatabaseHandler GetInstance(Context p_context){
			// Assigned before the null check because the private constructor reads the context
			// from this static field rather than from a parameter.
			context=p_context;
			if (instance==null){
				instance=new DatabaseHandler();
			}
			return instance;
		}
		 private DatabaseHandler() {
		        dBHelper  = new DBOpenHelper(context);
		        // Opened once here and held for the handler's whole lifetime; none of the methods
		        // below close it.
		        dBase = dBHelper.getWritableDatabase();
		    }
		 
		// Adding new news id
		    public void addNewsID(Item it) {
		       
		        ContentValues values = new ContentValues();
		        values.put(KEY_NEWSID, it.GetNEWSid());
		        // ID is left out so SQLite assigns the next row id through the INTEGER PRIMARY KEY
		        // column. The same news id added twice is stored as two rows, since the column has
		        // no unique constraint.
		        dBase.insert(TABLE_NEWS, null, values);
		    }
		 
		   
		    public int getNewsIDCount() {
		    	String sql = "SELECT COUNT(*) FROM " + TABLE_NEWS;
				// The compiled statement sits in the field only while this method runs and is
				// closed before it returns.
				statement = dBase.compileStatement(sql);
				// COUNT(*) comes back as a long and is narrowed to int here.
				int count = (int)statement.simpleQueryForLong();
				statement.close();
		        return count;
		    }
		 
		 
		   
		    public int updateNewsID(Item it) {
		    	
		        ContentValues values = new ContentValues();
		        values.put(KEY_NEWSID, it.GetNEWSid());
		 
		        // updating row
		        return dBase.update(TABLE_NEWS, values, KEY_NEWSID + " = ?",
		                new String[] { String.valueOf(it.GetNEWSid()) });
		    }
		 
		   
		    public List<Item> getAllNewsID() {
		    	List<Item> newsIDList = new ArrayList<Item>();
		        String selectQuery = "SELECT  * FROM " + TABLE_NEWS;
		 
		        Cursor cursor = dBase.rawQuery(selectQuery, null);
		 
		        // looping through all rows and adding to list
		        if (cursor.moveToFirst()) {
		            do {
		            	Item it=new Item();
		            	// Index 1 is news_id because SELECT * returns columns in CREATE TABLE
		            	// order: ID first, then news_id.
		            	it.SetNEWSid(cursor.getString(1));
		            	newsIDList.add(it);
		                
		            } while (cursor.moveToNext());
		        }
		        cursor.close();
		        return newsIDList;
		    }

		    /**
		     * Looks up by the row ID, not by news_id; index 1 is news_id because of the projection
		     * order. null when no row has that ID.
		     */
		    public Item getNewsID(int id) {
		        Cursor cursor = dBase.query(TABLE_NEWS, new String[] { KEY_ID,
		                KEY_NEWSID}, KEY_ID + "=?",
		                new String[] { String.valueOf(id) }, null, null, null, null);
		        Item it = null;
		        if (cursor.moveToFirst()) {
		            it=new Item();
		            it.SetNEWSid(cursor.getString(1));
		        }
		        cursor.close();
		        return it;
		    }
		 
		   
		    public void deleteNewsID(Item it) {
		        
		     // Removes every row with this news_id, so repeated inserts of one id all go at once.
		     dBase.delete(TABLE_NEWS, KEY_NEWSID + " = ?",
		                new String[] { String.valueOf(it.GetNEWSid()) });
		    }
		 
		    
		    public void Reset() {
		    	   
		    	// A null where clause deletes all rows while keeping the table.
		    	dBase.delete(TABLE_NEWS,null,null);
		   }
		    
		    class DBOpenHelper  extends SQLiteOpenHelper {
				
				public DBOpenHelper(Context context){
					super(context,DATABASE_NAME,null,DATABASE_VERSION);
					
		           
				}
				
				
				public void onCreate(SQLiteDatabase db) {
					StringBuilder sql = new StringBuilder();
		            sql.append("CREATE TABLE " + TABLE_NEWS);
		            // INTEGER PRIMARY KEY makes ID the SQLite rowid, which is why inserts can omit
		            // it.
		            sql.append(" (" + KEY_ID + " INTEGER  PRIMARY KEY,");
		            sql.append(KEY_NEWSID + " STRING)");		           
		            db.execSQL(sql.toString());
				}

			
				public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		            // Runs only when DATABASE_VERSION is raised above the stored version. It
		            // discards every stored id and rebuilds the empty table through onCreate.
		            String sql = "DROP TABLE IF EXISTS " + TABLE_NEWS;
		            db.execSQL(sql);
		            
		            onCreate(db);
				}				

			}
}
