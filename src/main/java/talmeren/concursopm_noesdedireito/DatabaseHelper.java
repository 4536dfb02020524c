/*
 * Gives the app read and write access to its prebuilt SQLite question database. The database is
 * not built here: onCreate and onUpgrade are empty, so the tables come from the asset file that
 * MainActivity copies over the helper's file. openDatabase keeps one read-write connection in
 * mDatabase, while insertPerguntas and pegaTodasQuestoes open their own connections through the
 * helper.
 */
package talmeren.concursopm_noesdedireito;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

public class DatabaseHelper extends SQLiteOpenHelper {


    /**
     * The version stays at 1 and onUpgrade does nothing, so raising it would not change the copied
     * tables.
     */
    private static final int VERSAO_BASE = 1;
    private Context mContext;
    public static final String DBNAME = "dbdireito.sqlite";
    /**
     * The usual databases directory of the app on a device. MainActivity.copyDatabase does not
     * use it: it writes to getDatabasePath(DBNAME), the file that the existence check there and
     * this helper's connections use.
     */
    public static final String DBLOCATION = "/data/data/talmeren.concursopm_noesdedireito/databases/";
    private SQLiteDatabase mDatabase;
    public DatabaseHelper(Context context) {
        super(context, DBNAME, null, VERSAO_BASE);
        this.mContext = context;
    }

    /**
     * Left empty so that the file created on first open stays empty until the asset copy replaces
     * it.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {

    }

    /**
     * Returns early while mDatabase is open, so repeated calls reuse one connection and do not
     * open more.
     */
    public void openDatabase(){
        String dbPath = mContext.getDatabasePath(DBNAME).getPath();
        if(mDatabase != null && mDatabase.isOpen()){
            return;
        }
        mDatabase = SQLiteDatabase.openDatabase(dbPath, null, SQLiteDatabase.OPEN_READWRITE);
    }

    /**
     * mDatabase is not set to null here; openDatabase's isOpen check still reopens it after a
     * close.
     */
    public void closeDatabase(){
        if(mDatabase != null){
            mDatabase.close();
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }

    public void insertPerguntas(Questao questao){
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues cv = new ContentValues();
        cv.put("pergunta ", questao.getPERGUNTA());
        cv.put("optA", questao.getOPTA());
        cv.put("optB", questao.getOPTB());
        cv.put("optC", questao.getOPTC());
        cv.put("optD", questao.getOPTD());
        cv.put("optE", questao.getOPTE());
        cv.put("Resposta", questao.getRESPOSTA());
        db.insert("perguntas", null, cv);
        db.close();
    }


    //pegaTodasQuestoes
    public List<Questao> pegaTodasQuestoes(int position) {
        // Builds a list with at most one question, the row at the zero-based position in
        // tbdireito; position 2 gives the third row. A position past the last row leaves the
        // cursor unpositioned, and the getString calls then throw.
        List<Questao> listaDeQuestoes = new ArrayList<Questao>();
        SQLiteDatabase db = this.getReadableDatabase();
        String sqlpegaTodasQuestoes = "SELECT * FROM tbdireito";
        Cursor cursor = db.rawQuery(sqlpegaTodasQuestoes, null);
        if (cursor != null) {
            cursor.moveToPosition(position);
                        Questao localQuestoes = new Questao();
                        localQuestoes.setID(0);
                        localQuestoes.setPERGUNTA(cursor.getString(cursor.getColumnIndex("pergunta")));
                        localQuestoes.setOPTA(cursor.getString(cursor.getColumnIndex("optA")));
                        localQuestoes.setOPTB(cursor.getString(cursor.getColumnIndex("optB")));
                        localQuestoes.setOPTC(cursor.getString(cursor.getColumnIndex("optC")));
                        localQuestoes.setOPTD(cursor.getString(cursor.getColumnIndex("optD")));
                        localQuestoes.setOPTE(cursor.getString(cursor.getColumnIndex("optE")));
                        localQuestoes.setRESPOSTA(cursor.getString(cursor.getColumnIndex("resposta")));
                        listaDeQuestoes.add(localQuestoes);
                        cursor.close();
        }
        return listaDeQuestoes;
    }



}
