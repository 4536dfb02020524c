package talmeren.concursopm_noesdedireito;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Home screen. It makes sure the asset database is in place, shows the right and wrong totals kept
 * in preferences, and limits quiz starts with a counter stored as count_3.
 */
public class MainActivity extends Activity {
    private Button btnIniciarSimulado;
    private CheckBox chkQuestao1;
    private CheckBox chkQuestao2;
    private InterstitialAd mInterstitialAd;
    // essa linha serve para importar o débano a partir da pasta asset
    DatabaseHelper databaseHelper =  new DatabaseHelper(this);
    private Button btnQuestao;
    public TextView txtCorretas;
    public TextView txtIncorretas;

    public final static String CORRETAS = "0" ;
    public final static String INCORRETAS = "0" ;
    public final static String CONTADORPARACLIQUE = "0" ;

 // get preferences intancia para criar o arquivo
    private static final String PREF_CORRETA = "CorretaPreferences";
    private static final String PREF_INCORRETA = "CorretaPreferences";
    private static final String PREF_CONTADORPARACLIQUE = "ContadorDeclique";


    // Listen for changes callback
    private SharedPreferences.OnSharedPreferenceChangeListener callback=new SharedPreferences.OnSharedPreferenceChangeListener() {
        public void onSharedPreferenceChanged(SharedPreferences prefs, String name) {
            Log.i("Script", name+" updated");
        }
    };

    public int corretas = 0;
    public int incorretas = 0;
    /**
     * Remaining-start counter. It goes down by one per start and is set back to 8 when the banner
     * ad is closed.
     */
    public int CONTCLIQUE = 0;




    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

//**********   comando para verificar se o Banco foi cópiado

        File database = getApplicationContext().getDatabasePath("dbdireito.sqlite");
        if(false == database.exists()){
            // Opening through the helper first creates the databases directory and the file, so
            // the FileOutputStream in copyDatabase has a directory to write into. The connection
            // is closed before the copy overwrites that file.
            databaseHelper.getReadableDatabase();
            databaseHelper.close();
            // copy database
            if(copyDatabase(this)){
                Toast.makeText(this, "Copy database succes", Toast.LENGTH_SHORT).show();
            } else{
                Toast.makeText(this, "Copy data error", Toast.LENGTH_SHORT).show();
                // Closes the screen and returns before any view or listener is set up, so onResume
                // and onStop do not run on unbound views.
                finish();
                return;
            }
        }

// Linke portais as Views


        chkQuestao1 = (CheckBox) findViewById(R.id.chkQuestao1);
        chkQuestao2 = (CheckBox) findViewById(R.id.chkQuestao2);
        btnIniciarSimulado = (Button) findViewById(R.id.btnIniciarSimulado);
        btnQuestao = (Button) findViewById(R.id.btnQuestao);
        txtCorretas = (TextView)findViewById(R.id.txtCorretas);
        txtIncorretas = (TextView)findViewById(R.id.txtIncorretas);

        // fazendo propagando
        // Create the InterstitialAd and set the adUnitId (interstitial ad unit id created upon
        // adding your app to the AdMob console).
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        AdRequest adRequest = new AdRequest.Builder().build();
        mInterstitialAd.loadAd(adRequest);

        //load ads
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                if (mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                }
            }
        });

        //*******  AD BANNER

            AdView mAdView = (AdView) findViewById(R.id.adView);
            AdRequest aadRequest = new AdRequest.Builder().build();
            mAdView.loadAd(aadRequest);


        //  * listar os ads
        mAdView.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                // For a banner, onAdClosed runs when the user returns to the app after opening the
                // ad. The counter is then refilled to 8 and committed.
                CONTCLIQUE = 8;
                SharedPreferences sp3 = getSharedPreferences(PREF_CONTADORPARACLIQUE, MODE_PRIVATE);
                sp3.registerOnSharedPreferenceChangeListener(callback);
                SharedPreferences.Editor editor = sp3.edit();
                editor.putInt("count_3", CONTCLIQUE);
                editor.commit();
            }
        });



        //  recuperando dados de preferencia !!!!!!!!!!!!!!!!!!!!!!
        corretas = getSharedPreferences(PREF_CORRETA, MODE_PRIVATE).getInt("count_1", 0);
        incorretas = getSharedPreferences(PREF_CORRETA, MODE_PRIVATE).getInt("count_2", 0);
        // The default of 5 on first run allows three starts: 5→4, 4→3, 3→2, and then 2 is no
        // longer > 2. After a refill to 8 it allows six starts.
        CONTCLIQUE = getSharedPreferences(PREF_CONTADORPARACLIQUE, MODE_PRIVATE).getInt("count_3", 5);


// aplica as variaveis no text view

        txtCorretas.setText(String.valueOf(corretas));
        txtIncorretas.setText(String.valueOf(incorretas));

// comando para não deixar selecionar os dois checkbox
        chkQuestao1.setOnClickListener( new View.OnClickListener(){
            @Override
            public void onClick(View v){
                chkQuestao2.setChecked(false);
            }
        });

        chkQuestao2.setOnClickListener( new View.OnClickListener(){
            @Override
            public void onClick(View v){
                chkQuestao1.setChecked(false);
            }
        });


        // OUVINTE DE BOTÃO DE QUESTOS NOVAS = BOTÃO ATUALIZAR QUESTOES
        btnQuestao.setOnClickListener( new View.OnClickListener(){
            public void onClick(View v){
                Intent intent;
                intent = new Intent (MainActivity.this, AtualizarActivity.class);
                startActivity(intent);
                // finish() takes this screen off the back stack, so Back from the update screen
                // does not return here.
                finish();
            }
        });


        // BOTÃO QUE DA INICIO A TELA DE QUESTOES
        btnIniciarSimulado.setOnClickListener( new View.OnClickListener(){
            @Override
            public void onClick(View v){
            // DECREMENTADOR DE CLIQUES: QUANDO CHEGA A 2 A TELA DE QUESTAO SO E LIBERADA APOS FECHAR A PROPAGANDA
                if(CONTCLIQUE > 2){
                    CONTCLIQUE = CONTCLIQUE -1;
                Log.i("DECREMENTADOR DE CLIQUE", CONTCLIQUE + " updated");
                SharedPreferences sp3 = getSharedPreferences(PREF_CONTADORPARACLIQUE, MODE_PRIVATE);
                sp3.registerOnSharedPreferenceChangeListener(callback);
                SharedPreferences.Editor editor = sp3.edit();
                editor.putInt("count_3", CONTCLIQUE);
                editor.commit();

                // AKI TERMINA AS CONDIÇÕES PARA TELA FUNCIONAR VERIFICA SE ALGUM CHECKBOX ESTÁ MARCADO
                if (chkQuestao1.isChecked() == false && chkQuestao2.isChecked() == false) {
                        AlertDialog.Builder alert = new AlertDialog.Builder(MainActivity.this);
                        alert.setTitle("Atenção");
                        alert.setMessage("Selecione uma opção");
                        alert.setPositiveButton("OK", null);
                        alert.show();
                    }else if (chkQuestao1.isChecked())
                    {
                        // The first box sends "dez" and the second sends "quinze" under the key
                        // "quatidadedequestoes". TelaDeQuestoesActivity must compare against these
                        // exact strings.
                        String itemSelecionado = "dez";
                        Intent intent;
                        //Instancia uma intent informando a activity atual ea clase da nova activity
                        intent = new Intent(MainActivity.this, TelaDeQuestoesActivity.class);

                        //Envia string no intent no bloco de dados atualizar
                        intent.putExtra("quatidadedequestoes", itemSelecionado);
                        startActivity(intent);
                        finish();
                        mInterstitialAd.show();
                    }
                    else
                        {
                        String itemSelecionado = "quinze";
                        Intent intent;
                        //Instancia uma intent informando a activity atual ea clase da nova activity
                        intent = new Intent(MainActivity.this, TelaDeQuestoesActivity.class);
                        //Envia string no intent no bloco de dados atualizar
                        intent.putExtra("quatidadedequestoes", itemSelecionado);
                        startActivity(intent);
                        finish();
                    }

                }else{
                    AlertDialog.Builder alert = new AlertDialog.Builder(MainActivity.this);
                    alert.setTitle("Atenção");
                    alert.setMessage("clique na propaganda acima, para continuar ultilizando o aplicativo!");
                    alert.setPositiveButton("OK", null);
                    alert.show();
                    mInterstitialAd.show();
                }

            }
        });

    }

    /*copy database*/
    private boolean copyDatabase(Context context){
        try{
            InputStream inputStream = context.getAssets().open(DatabaseHelper.DBNAME);
            // The target is getDatabasePath, the file that the exists() check in onCreate and
            // DatabaseHelper's own connections use.
            String outFileName = context.getDatabasePath(DatabaseHelper.DBNAME).getPath();
            OutputStream outputStream = new FileOutputStream(outFileName);
            byte []buff = new byte[1024];
            int lenght = 0;
            // read returns -1 at the end of the stream, which ends the loop. Chunks are 1024
            // bytes.
            while((lenght = inputStream.read(buff))>0){
                outputStream.write(buff, 0, lenght);
            }
            outputStream.flush();
            outputStream.close();
            inputStream.close();
            Log.w("MainActivity","DB copied");
            return true;
        }catch (Exception e){
            e.printStackTrace();
        }
        // Any exception, including a missing asset, ends up here and returns false.
        return false;
    }


    @Override
    public void onStop() {
        super.onStop();
        // Reloads the totals from preferences, because another screen may have changed them while
        // this one was in the background.
        corretas = getSharedPreferences(PREF_CORRETA, MODE_PRIVATE).getInt("count_1", 0);
        Log.i("tela main", "COUNT 1: "+ corretas);
        incorretas= getSharedPreferences(PREF_CORRETA, MODE_PRIVATE).getInt("count_2", 0);
        Log.i("tela main", "COUNT 1: "+ incorretas);

// aplica as variaveis no text view
        txtCorretas.setText(String.valueOf(corretas));
        txtIncorretas.setText(String.valueOf(incorretas));
    }


    @Override
    public void onResume() {
        super.onResume();
        // Refreshes the shown totals every time the screen comes back to the foreground.
        corretas = getSharedPreferences(PREF_CORRETA, MODE_PRIVATE).getInt("count_1", 0);
        Log.i("tela main", "COUNT 1: "+ corretas);
        incorretas= getSharedPreferences(PREF_CORRETA, MODE_PRIVATE).getInt("count_2", 0);
        Log.i("tela main", "COUNT 1: "+ incorretas);

// aplica as variaveis no text view
        txtCorretas.setText(String.valueOf(corretas));
        txtIncorretas.setText(String.valueOf(incorretas));
    }
}
