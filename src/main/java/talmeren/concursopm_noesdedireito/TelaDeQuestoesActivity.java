/*
 * Runs a multiple-choice quiz screen with four options, in two stages: answering a question, then
 * moving on to another. Each question is loaded from DatabaseHelper by a randomly drawn id, and
 * the ids are kept in relacaoPerguntas so Voltar can step back through them. Responder compares
 * the ticked letter with the stored answer, counts it as right or wrong, and colours the options.
 * contadorQuestao starts at 10 or 15, drops by one per answer and rises by one per step back. When
 * it reaches zero, Avançar saves both tallies to SharedPreferences and opens ResultadoActivity
 * with them.
 */
package talmeren.concursopm_noesdedireito;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Random;
import java.util.Scanner;

public class TelaDeQuestoesActivity extends AppCompatActivity {
    TextView txtPergunta;
    CheckBox chkOpcA;
    CheckBox chkOpcB;
    CheckBox chkOpcC;
    CheckBox chkOpcD;
    CheckBox chkOpcE;
    /**
     * resolucao is the correct letter of the question on screen, set by resolverQuestoes and
     * compared with resposta.
     */
    String resolucao,optE;
    Button btnResponder;
    Button btnVoltar;
    Button btnAvancar;
    public static final String CORRETAS = "0";
    public static final String INCORRETAS="0";
    DatabaseHelper databaseHelper = new DatabaseHelper(this);
/**
 * Letters that resolucaoResposta matches against resolucao to choose which option turns green.
 */
String opcaoA="A",opcaoB="B",opcaoC="C",opcaoD="D",opcaoE="E";
  /**
   * resposta is the letter of the last option box clicked, set by the box listeners; it stays
   * empty until one is clicked.
   */
  String resposta="";

    /**
     * contadorQuestao is the number of answers still to give; Avançar ends the quiz once it is
     * zero or less.
     */
    int contadorQuestao = 0;
    int respostaErrada=0;
    int respostaCerta=0;
    /**
     * contVetor is the last slot written in relacaoPerguntas; posicao is the slot on screen,
     * lowered by Voltar and reset to contVetor by Avançar.
     */
    int contVetor=0;
    /**
     * Holds the question ids in the order shown; slot 0 holds the first question.
     */
    int[] relacaoPerguntas;
    ArrayList<Integer> arrayList = new ArrayList<Integer>();
    int tokem=1,posicao=0;
    Random radomico = new Random();
    /**
     * The first question id is drawn from 0 to 13 when the activity is built; onCreate loads it
     * and stores it in slot 0.
     */
    int n = radomico.nextInt(14);
    Scanner dado = new Scanner(System.in);
    private static final String PREF_CORRETA = "CorretaPreferences";
    private static final String PREF_INCORRETA = "CorretaPreferences";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tela_de_questoes);
        txtPergunta = (TextView) findViewById(R.id.txtPergunta);
        chkOpcA = (CheckBox) findViewById(R.id.chkOpcA);
        chkOpcB = (CheckBox) findViewById(R.id.chkOpcB);
        chkOpcC = (CheckBox) findViewById(R.id.chkOpcC);
        chkOpcD = (CheckBox) findViewById(R.id.chkOpcD);
        btnResponder = (Button) findViewById(R.id.btnResponder);
        btnAvancar = (Button) findViewById(R.id.btnAvancar);
        btnVoltar = (Button) findViewById(R.id.btnVoltar);
        AdView adView = (AdView) findViewById(R.id.adView);
        AdRequest aadRequest = new AdRequest.Builder().build();
        adView.loadAd(aadRequest);
        // The extra "dez" selects 10 questions; any other value selects 15.
        String totalquestoes = getIntent().getStringExtra("quatidadedequestoes");
        resolverQuestoes(n);
        // Voltar starts hidden because there is no earlier question yet.
        btnVoltar.setVisibility(View.INVISIBLE);

        if (totalquestoes.equals("dez")) {
            contadorQuestao = 10;

            relacaoPerguntas = new int[54];
        } else {
            contadorQuestao = 15;

            relacaoPerguntas = new int[54];
               }
        relacaoPerguntas[0] = n;


        btnVoltar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

// At slot 0 there is nothing to go back to, so only the buttons are reset.
if(posicao >= 1 ) {
    posicao--;

// Reloads the earlier id, which also resets resolucao to that question's answer.
resolverQuestoes(relacaoPerguntas[posicao]);
   resolucaoResposta(resolucao);
    btnResponder.setVisibility(View.VISIBLE);
    Log.i("valor do botaovoltar", String.valueOf(contVetor));
    // limpaTela runs after resolucaoResposta, so all four texts end black and unticked.
    limpaTela();
    // Gives back the answer spent on the revisited question so it can be answered again. For
    // example, in "dez" mode, after three answers and one step back the counter is 10 - 3 + 1 = 8.
    contadorQuestao++;
}else {
    btnVoltar.setVisibility(View.INVISIBLE);
    btnResponder.setVisibility(View.VISIBLE);

}
            }
        });


        btnAvancar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // In "dez" mode this holds after the tenth answer, so the next Avançar ends the
                // quiz.
                if (contadorQuestao <= 0) {

                    // The right count is stored as an int under count_1 and the wrong count under
                    // count_2. commit writes synchronously before the activity switches, and
                    // callback logs each changed key.
                    SharedPreferences sp1=getSharedPreferences(PREF_CORRETA, MODE_PRIVATE);
                    SharedPreferences.Editor editor = sp1.edit();
                    sp1.registerOnSharedPreferenceChangeListener(callback);
                    editor.putInt("count_1", respostaCerta);
                    editor.commit();
                    SharedPreferences sp2 = getSharedPreferences(PREF_CORRETA, MODE_PRIVATE);
                    sp2.registerOnSharedPreferenceChangeListener(callback);
                    editor = sp2.edit();
                    editor.putInt("count_2", respostaErrada);
                    editor.commit();
                    Log.i("resposta certa","COUNT 1: "+ respostaCerta);
                    Log.i("resposta errada","COUNT 1: "+ respostaErrada);
                    // The counts are also passed as strings in the extras "certo" and "errado";
                    // finish takes this screen off the back stack.
                    Intent intent = new Intent(TelaDeQuestoesActivity.this, ResultadoActivity.class);
                    intent.putExtra("certo", String.valueOf(respostaCerta));
                    intent.putExtra("errado", String.valueOf(respostaErrada));
                    startActivity(intent);
                    finish();



                } else {

                    // Advancing needs a ticked box but not a submitted answer; with none ticked
                    // the screen is cleared and an alert is shown.
                    if (!chkOpcA.isChecked() && !chkOpcB.isChecked() && !chkOpcC.isChecked() && !chkOpcD.isChecked()) {

                        limpaTela();
                        AlertDialog.Builder alert = new AlertDialog.Builder(TelaDeQuestoesActivity.this);
                        alert.setTitle("Atenção");
                        alert.setMessage("Selecione uma alternativa");
                        alert.setPositiveButton("OK", null);
                        alert.show();
                    } else {

                    // contVetor moves one ahead and posicao follows it, so posicao is the index of
                    // the question shown. After the first advance both are 1 and the new id is
                    // stored at relacaoPerguntas[1].
                    posicao = ++contVetor;
                    btnResponder.setVisibility(View.VISIBLE);
                    btnVoltar.setVisibility(View.VISIBLE);
                    // Later ids are drawn from 0 to 84, and nothing checks the history, so a
                    // question can repeat.
                    n = radomico.nextInt(85);
                    // Skipping with a box ticked, or going back and forth, can pass any fixed
                    // size, so the array grows when full.
                    if (contVetor == relacaoPerguntas.length) {
                        relacaoPerguntas = Arrays.copyOf(relacaoPerguntas, contVetor * 2);
                    }
                    relacaoPerguntas[contVetor]=n;
                    Log.i("valor comprador", String.valueOf(posicao));
                    resolverQuestoes(n);

                   limpaTela();
                }
        }
    }
});
        btnResponder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Answering needs one box ticked; otherwise only the alert is shown.
                if (!chkOpcA.isChecked() && !chkOpcB.isChecked() && !chkOpcC.isChecked() && !chkOpcD.isChecked()) {
                AlertDialog.Builder alert = new AlertDialog.Builder(TelaDeQuestoesActivity.this);
                alert.setTitle("Atenção");
                alert.setMessage("Selecione uma alternativa");
                alert.setPositiveButton("OK", null);
                alert.show();
            } else {
                // Hiding Responder stops the same question from being scored twice; Voltar makes
                // it visible again.
                btnResponder.setVisibility(View.INVISIBLE);
                btnAvancar.setVisibility(View.VISIBLE);
                contadorQuestao--;
                // This is an exact string match. If resolucao is "C" and box C was clicked,
                // resposta is "C" and the answer counts as right.
                if (resolucao.equals(resposta)) {
                    Toast.makeText(TelaDeQuestoesActivity.this, "ACERTOU", Toast.LENGTH_SHORT).show();
                    respostaCerta++;
                    // Both branches colour the options, so the correct one is shown whatever was
                    // chosen.
                    resolucaoResposta(resolucao);

                }
                else {
                    Toast.makeText(TelaDeQuestoesActivity.this, "ERROU", Toast.LENGTH_SHORT).show();
                    respostaErrada++;
                    resolucaoResposta(resolucao);

                }
            }
        }

        });
       // The four box listeners untick the other three, so the boxes act as a single choice, and
       // each records its own letter in resposta.
       chkOpcA.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               chkOpcB.setChecked(false);
                chkOpcC.setChecked(false);
                chkOpcD.setChecked(false);
                resposta="A";
                }
        });
        chkOpcB.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                chkOpcA.setChecked(false);
                chkOpcC.setChecked(false);
                chkOpcD.setChecked(false);
                resposta="B";
            }
        });

        chkOpcC.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                chkOpcA.setChecked(false);
                chkOpcB.setChecked(false);
                chkOpcD.setChecked(false);
                resposta="C";
            }
        });

        chkOpcD.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                chkOpcA.setChecked(false);
                chkOpcB.setChecked(false);
                chkOpcC.setChecked(false);
                resposta="D";

            }
        });
    }

    /**
     * Reads the question rows for id n and uses only the first, so the list must hold at least one
     * row. It fills the question text and the four options and keeps the answer letter in
     * resolucao.
     */
    public void resolverQuestoes(int n){
        databaseHelper.getReadableDatabase();
        ArrayList<Questao> lisDeQuestoes = (ArrayList<Questao>) databaseHelper.pegaTodasQuestoes(n);
        txtPergunta.setText(lisDeQuestoes.get(0).getPERGUNTA());
        chkOpcA.setText(lisDeQuestoes.get(0).getOPTA());
        chkOpcB.setText(lisDeQuestoes.get(0).getOPTB());
        chkOpcC.setText(lisDeQuestoes.get(0).getOPTC());
        chkOpcD.setText(lisDeQuestoes.get(0).getOPTD());
        resolucao = lisDeQuestoes.get(0).getRESPOSTA();
    }



    /**
     * Registered on the preferences file by Avançar; it only logs which key was written.
     */
    private SharedPreferences.OnSharedPreferenceChangeListener callback
            = new SharedPreferences.OnSharedPreferenceChangeListener() {
        @Override
        public void onSharedPreferenceChanged(SharedPreferences prefs, String key) {
            Log.i("Script", key+" updated");
        }
    };

    /**
     * Turns the option named by resolucao green and the other three red.
     */
    public void resolucaoResposta(String valor){

        if (resolucao.equals(opcaoA)) {
            chkOpcA.setTextColor(Color.GREEN);
            chkOpcB.setTextColor(Color.RED);
            chkOpcC.setTextColor(Color.RED);
            chkOpcD.setTextColor(Color.RED);
        } else if (resolucao.equals(opcaoB)) {


            chkOpcB.setTextColor(Color.GREEN);
            chkOpcA.setTextColor(Color.RED);
            chkOpcC.setTextColor(Color.RED);
            chkOpcD.setTextColor(Color.RED);

        } else if (resolucao.equals(opcaoC)) {
            chkOpcC.setTextColor(Color.GREEN);
            chkOpcA.setTextColor(Color.RED);
            chkOpcB.setTextColor(Color.RED);
            chkOpcD.setTextColor(Color.RED);
        } else if (resolucao.equals(opcaoD)) {
            chkOpcD.setTextColor(Color.GREEN);
            chkOpcA.setTextColor(Color.RED);
            chkOpcB.setTextColor(Color.RED);
            chkOpcC.setTextColor(Color.RED);

        }else if (resolucao.equals(opcaoE)){
            chkOpcA.setTextColor(Color.RED);
            chkOpcB.setTextColor(Color.RED);
            chkOpcC.setTextColor(Color.RED);
            chkOpcD.setTextColor(Color.RED);
            chkOpcE.setTextColor(Color.GREEN);
        }


    }

      /**
       * Sets the four option texts back to black and unticks them; resposta is left as it was.
       */
      public void limpaTela(){
        chkOpcA.setTextColor(Color.BLACK);
        chkOpcB.setTextColor(Color.BLACK);
        chkOpcC.setTextColor(Color.BLACK);
        chkOpcD.setTextColor(Color.BLACK);

        chkOpcA.setChecked(false);
        chkOpcB.setChecked(false);
        chkOpcC.setChecked(false);
        chkOpcD.setChecked(false);

    }

}
