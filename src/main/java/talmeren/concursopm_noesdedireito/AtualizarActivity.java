/*
 * Reads the question form, refuses to save unless both the question text and the answer are
 * filled, then builds a Questao from all seven fields, hands it to DatabaseHelper.insertPerguntas
 * and replaces itself with a fresh home screen. Every view is looked up once in onCreate and kept
 * in a field, so the click handler reads their text only when Salvar is pressed.
 */
package talmeren.concursopm_noesdedireito;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

/**
 * Update screen: a new question typed here is stored in table perguntas through
 * DatabaseHelper.insertPerguntas, and the screen then goes back home.
 */
public class AtualizarActivity extends AppCompatActivity {
    EditText edtPergunta;
    EditText edtOpcA;
    EditText edtOpcB;
    EditText edtOpcC;
    EditText edtOpcD;
    EditText edtOpcE;
    EditText edtResposta;
    Button btnSalvar;
    /**
     * Built when the activity object is created, with the activity itself as context, before
     * onCreate runs.
     */
    DatabaseHelper databaseHelper = new DatabaseHelper(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_atualizar);
        edtPergunta = (EditText) findViewById(R.id.edtPergunta);
        edtOpcA = (EditText) findViewById(R.id.edtOpcA);
        edtOpcB = (EditText) findViewById(R.id.edtOpcB);
        edtOpcC = (EditText) findViewById(R.id.edtOpcC);
        edtOpcD = (EditText) findViewById(R.id.edtOpcD);
        edtOpcE = (EditText) findViewById(R.id.edtOpcE);
        edtResposta = (EditText) findViewById(R.id.edtResposta);
        btnSalvar = (Button) findViewById(R.id.btnSalvar);

        btnSalvar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String pergunta = edtPergunta.getText().toString();
                String resposta = edtResposta.getText().toString();
                // Only these two fields are checked: options A to E may be blank and are saved as
                // empty strings, and the answer may be any non-empty text.
                if (pergunta.isEmpty() || resposta.isEmpty()) {
                    AlertDialog.Builder alert = new AlertDialog.Builder(AtualizarActivity.this);
                    alert.setTitle("Atenção");
                    alert.setMessage("Preencha a pergunta e a resposta");
                    // A null listener lets OK just close the dialog, and the form keeps what was
                    // typed.
                    alert.setPositiveButton("OK", null);
                    alert.show();
                } else {
                    Questao questao = new Questao();
                    questao.setPERGUNTA(pergunta);
                    questao.setOPTA(edtOpcA.getText().toString());
                    questao.setOPTB(edtOpcB.getText().toString());
                    questao.setOPTC(edtOpcC.getText().toString());
                    questao.setOPTD(edtOpcD.getText().toString());
                    questao.setOPTE(edtOpcE.getText().toString());
                    questao.setRESPOSTA(resposta);
                    databaseHelper.insertPerguntas(questao);
                    // The home screen finished itself when it opened this one, so it is started anew.
                    Intent intent = new Intent(AtualizarActivity.this, MainActivity.class);
                    startActivity(intent);
                    // Finishing removes the form from the back stack, so Back from the new home
                    // screen does not reopen it.
                    finish();
                }
            }
        });
    }
}
