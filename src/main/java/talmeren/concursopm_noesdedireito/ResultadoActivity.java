package talmeren.concursopm_noesdedireito;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

/**
 * Shows the right and wrong totals received as string extras, plus a percentage judged against a
 * 60% pass mark.
 */
public class ResultadoActivity extends AppCompatActivity {

    TextView txtCerto;
    TextView txtErrado;
    TextView txtResultadoFinal;
    Button btnNovoTeste;
    private InterstitialAd mInterstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_resultado);

        txtCerto = (TextView)findViewById(R.id.txtcerto);
        txtErrado = (TextView)findViewById(R.id.txtErrado);
        btnNovoTeste =  (Button)findViewById(R.id.btnNovoTeste);
        txtResultadoFinal = (TextView)findViewById(R.id.txtResultadoFinal);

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

        //recupero dados do bloco dados
        Intent intent = getIntent();
        String totalcerto = intent.getStringExtra("certo");
        String totalerrado = intent.getStringExtra("errado");
        //poem a questão na tela
        txtCerto.setText(totalcerto);
        txtErrado.setText(totalerrado);

        // "certo" and "errado" must be decimal integer strings. Otherwise parseInt throws
        // NumberFormatException.
        int certos = Integer.parseInt(totalcerto);
        int errados = Integer.parseInt(totalerrado);
        int total = certos + errados;
        // Integer division truncates. For 7 right and 3 wrong, 700/10 = 70. For 2 right and 1
        // wrong, 200/3 = 66.
        int percentual = certos * 100/total;
        int meta  = 60;
        // Exactly 60% counts as a pass because of >=.
        if(percentual >= meta){
            txtResultadoFinal.setText("PARABÉNS VOCÊ ACERTOU " +percentual+"%");
            txtResultadoFinal.setTextColor(Color.GREEN);
        }else {
            txtResultadoFinal.setText("VOCÊ ACERTOU " +percentual+"% ESTUDE UM POUCO MAIS");
            txtResultadoFinal.setTextColor(Color.RED);
        }

        btnNovoTeste.setOnClickListener( new View.OnClickListener(){
            public void onClick(View v){

                //instancia a intent com a activity atual e com a classe na para a qual a nova activity vai apontar.
                Intent intent = new Intent(ResultadoActivity.this, MainActivity.class);
                //Inicia a activity
                startActivity(intent);
                mInterstitialAd.show();
                finish();
            }
        });


    }
}
