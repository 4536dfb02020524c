/*
 * Drives the app's screens under Robolectric without a device: each test builds activities, clicks
 * their views and checks what they show, which dialog or toast appeared and which screen they
 * asked to start next. Building MainActivity copies the bundled database into the app's database
 * folder, and consultar opens that same file to compare screens with the rows in tbdireito and
 * perguntas. Every test starts from empty app data, so the copy, the start counter and saved
 * scores persist only across the calls inside one test.
 */
package talmeren.concursopm_noesdedireito;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

    /**
     * setup() takes the activity through create, start, resume and visible; the first call in a
     * test also makes the database that the other helpers read.
     */
    private MainActivity iniciar() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * MainActivity is built first only so the database exists before the quiz screen reads it. The
     * extra key is spelled as the app reads it, and the count is a word, dez or quinze, not a
     * number.
     */
    private TelaDeQuestoesActivity quiz(String quantidade) {
        iniciar();
        Intent intent = new Intent().putExtra("quatidadedequestoes", quantidade);
        return Robolectric.buildActivity(TelaDeQuestoesActivity.class, intent).setup().get();
    }

    private static String texto(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static void clicar(Activity a, int id) {
        a.findViewById(id).performClick();
    }

    /**
     * Returns the message of the most recent dialog, or null if none was shown in this test. A
     * dialog shown earlier is still returned after later clicks, so an assertion must come right
     * after the click that should raise it.
     */
    private static String alerta() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog == null ? null : ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    /**
     * Takes the next queued start request off the activity, null when none is left; every call
     * consumes one, so a later call does not see it again.
     */
    private static Intent proxima(Activity a) {
        return shadowOf(a).getNextStartedActivity();
    }

    /** Rows of a query on the copied database, columns joined by | and each row ended by ;. */
    private static String consultar(String sql, String... args) {
        Context context = RuntimeEnvironment.getApplication();
        SQLiteDatabase db = SQLiteDatabase.openDatabase(
                context.getDatabasePath(DatabaseHelper.DBNAME).getPath(), null, SQLiteDatabase.OPEN_READONLY);
        Cursor c = db.rawQuery(sql, args);
        StringBuilder linhas = new StringBuilder();
        while (c.moveToNext()) {
            for (int i = 0; i < c.getColumnCount(); i++) {
                linhas.append(i == 0 ? "" : "|").append(c.getString(i));
            }
            linhas.append(';');
        }
        c.close();
        db.close();
        return linhas.toString();
    }

    /** The answer letter that the bank holds for the question shown. */
    private static String respostaDoBanco(String pergunta) {
        return consultar("SELECT resposta FROM tbdireito WHERE pergunta = ?", pergunta).replace(";", "");
    }

    /**
     * Only four boxes exist: for a letter outside A to D, indexOf gives -1 and the array access
     * throws, so these tests expect every bank answer to be A, B, C or D.
     */
    private static int caixa(String letra) {
        return new int[]{R.id.chkOpcA, R.id.chkOpcB, R.id.chkOpcC, R.id.chkOpcD}["ABCD".indexOf(letra)];
    }

    /**
     * A second start within the same test finds the copied file and shows no toast, so reset
     * clears the first toast before checking.
     */
    @Test
    public void primeiroInicioCopiaOBancoEMostraZeros() {
        MainActivity main = iniciar();
        assertEquals("Copy database succes", ShadowToast.getTextOfLatestToast());
        assertEquals("0", texto(main, R.id.txtCorretas));
        assertEquals("0", texto(main, R.id.txtIncorretas));

        ShadowToast.reset();
        iniciar();
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void marcarUmaQuantidadeDesmarcaAOutra() {
        MainActivity main = iniciar();
        clicar(main, R.id.chkQuestao1);
        clicar(main, R.id.chkQuestao2);
        assertFalse(((CheckBox) main.findViewById(R.id.chkQuestao1)).isChecked());
        assertTrue(((CheckBox) main.findViewById(R.id.chkQuestao2)).isChecked());
    }

    /**
     * Box 1 sends dez and box 2 sends quinze; with neither ticked an alert appears and nothing is
     * started.
     */
    @Test
    public void iniciarSimuladoLevaAQuantidadeMarcada() {
        MainActivity main = iniciar();
        clicar(main, R.id.chkQuestao1);
        clicar(main, R.id.btnIniciarSimulado);
        Intent intent = proxima(main);
        assertEquals(TelaDeQuestoesActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("dez", intent.getStringExtra("quatidadedequestoes"));

        main = iniciar();
        clicar(main, R.id.chkQuestao2);
        clicar(main, R.id.btnIniciarSimulado);
        assertEquals("quinze", proxima(main).getStringExtra("quatidadedequestoes"));

        main = iniciar();
        clicar(main, R.id.btnIniciarSimulado);
        assertNull(proxima(main));
        assertEquals("Selecione uma opção", alerta());
    }

    /**
     * Three starts go through and the fourth is blocked by the ad alert; the count survives new
     * MainActivity instances. Clicking the banner makes the AdView stub call onAdClosed, after
     * which a start is allowed again.
     */
    @Test
    public void contadorDeIniciosAcabaEOBannerORecarrega() {
        String propaganda = "clique na propaganda acima, para continuar ultilizando o aplicativo!";
        MainActivity main;
        for (int i = 0; i < 3; i++) {
            main = iniciar();
            clicar(main, R.id.chkQuestao1);
            clicar(main, R.id.btnIniciarSimulado);
            assertTrue(proxima(main) != null);
        }
        main = iniciar();
        clicar(main, R.id.chkQuestao1);
        clicar(main, R.id.btnIniciarSimulado);
        assertNull(proxima(main));
        assertEquals(propaganda, alerta());

        clicar(main, R.id.adView);
        main = iniciar();
        clicar(main, R.id.chkQuestao1);
        clicar(main, R.id.btnIniciarSimulado);
        assertTrue(proxima(main) != null);
    }

    /**
     * After an answer the right option turns green and the other three red, whichever was ticked,
     * and Responder is hidden.
     */
    @Test
    public void responderDizSeAcertouEColoreAsOpcoes() {
        TelaDeQuestoesActivity tela = quiz("dez");
        clicar(tela, R.id.btnResponder);
        assertEquals("Selecione uma alternativa", alerta());

        String certa = respostaDoBanco(texto(tela, R.id.txtPergunta));
        clicar(tela, caixa(certa));
        clicar(tela, R.id.btnResponder);
        assertEquals("ACERTOU", ShadowToast.getTextOfLatestToast());
        for (String letra : new String[]{"A", "B", "C", "D"}) {
            int cor = ((TextView) tela.findViewById(caixa(letra))).getCurrentTextColor();
            assertEquals(letra.equals(certa) ? Color.GREEN : Color.RED, cor);
        }
        assertEquals(View.INVISIBLE, tela.findViewById(R.id.btnResponder).getVisibility());

        clicar(tela, R.id.btnAvancar);
        // Removes the right letter and keeps the first one left: right answer A gives BCD, so B is
        // ticked; right answer C gives ABD, so A.
        String errada = "ABCD".replace(respostaDoBanco(texto(tela, R.id.txtPergunta)), "").substring(0, 1);
        clicar(tela, caixa(errada));
        clicar(tela, R.id.btnResponder);
        assertEquals("ERROU", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Always ticks A, so the expected score is the number of questions whose bank answer is A;
     * with 3 such questions the extras are 3 and 7, and a new home screen must show the same
     * totals.
     */
    @Test
    public void aposDezRespostasSalvaEMostraOResultado() {
        TelaDeQuestoesActivity tela = quiz("dez");
        int certas = 0;
        for (int i = 0; i < 10; i++) {
            String certa = respostaDoBanco(texto(tela, R.id.txtPergunta));
            certas += certa.equals("A") ? 1 : 0;
            clicar(tela, R.id.chkOpcA);
            clicar(tela, R.id.btnResponder);
            // Checks that the previous advance started nothing; only the tenth advance, after the
            // loop, queues ResultadoActivity.
            assertNull(proxima(tela));
            clicar(tela, R.id.btnAvancar);
        }
        Intent intent = proxima(tela);
        assertEquals(ResultadoActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(String.valueOf(certas), intent.getStringExtra("certo"));
        assertEquals(String.valueOf(10 - certas), intent.getStringExtra("errado"));

        MainActivity main = iniciar();
        assertEquals(String.valueOf(certas), texto(main, R.id.txtCorretas));
        assertEquals(String.valueOf(10 - certas), texto(main, R.id.txtIncorretas));
    }

    @Test
    public void avancarSemAlternativaNaoTrocaAQuestao() {
        TelaDeQuestoesActivity tela = quiz("quinze");
        String pergunta = texto(tela, R.id.txtPergunta);
        clicar(tela, R.id.btnAvancar);
        assertEquals("Selecione uma alternativa", alerta());
        assertEquals(pergunta, texto(tela, R.id.txtPergunta));

        // Sixty advances, well past the fifteen chosen, still leave Voltar returning to the
        // question shown before the last advance.
        for (int i = 0; i < 60; i++) {
            pergunta = texto(tela, R.id.txtPergunta);
            clicar(tela, R.id.chkOpcA);
            clicar(tela, R.id.btnAvancar);
        }
        clicar(tela, R.id.btnVoltar);
        assertEquals(pergunta, texto(tela, R.id.txtPergunta));
    }

    @Test
    public void voltarMostraAsQuestoesAnterioresEmOrdem() {
        TelaDeQuestoesActivity tela = quiz("dez");
        String[] vistas = new String[3];
        for (int i = 0; i < 3; i++) {
            vistas[i] = texto(tela, R.id.txtPergunta);
            if (i < 2) {
                clicar(tela, R.id.chkOpcA);
                clicar(tela, R.id.btnResponder);
                clicar(tela, R.id.btnAvancar);
            }
        }
        // Going back restores the earlier question and shows Responder again; on the first
        // question Voltar stays put and is hidden.
        clicar(tela, R.id.btnVoltar);
        assertEquals(vistas[1], texto(tela, R.id.txtPergunta));
        assertEquals(View.VISIBLE, tela.findViewById(R.id.btnResponder).getVisibility());
        clicar(tela, R.id.btnVoltar);
        assertEquals(vistas[0], texto(tela, R.id.txtPergunta));
        clicar(tela, R.id.btnVoltar);
        assertEquals(vistas[0], texto(tela, R.id.txtPergunta));
        assertEquals(View.INVISIBLE, tela.findViewById(R.id.btnVoltar).getVisibility());
    }

    private ResultadoActivity resultado(String certo, String errado) {
        Intent intent = new Intent().putExtra("certo", certo).putExtra("errado", errado);
        return Robolectric.buildActivity(ResultadoActivity.class, intent).setup().get();
    }

    /**
     * 6 right of 10 is 60%, shown in green with the pass message; 5 of 10 is 50%, shown in red, so
     * the pass line lies above 50 and at or below 60.
     */
    @Test
    public void resultadoAprovaAPartirDeSessentaPorCento() {
        ResultadoActivity tela = resultado("6", "4");
        TextView finalTxt = tela.findViewById(R.id.txtResultadoFinal);
        assertEquals("PARABÉNS VOCÊ ACERTOU 60%", finalTxt.getText().toString());
        assertEquals(Color.GREEN, finalTxt.getCurrentTextColor());
        assertEquals("6", texto(tela, R.id.txtcerto));

        tela = resultado("5", "5");
        finalTxt = tela.findViewById(R.id.txtResultadoFinal);
        assertEquals("VOCÊ ACERTOU 50% ESTUDE UM POUCO MAIS", finalTxt.getText().toString());
        assertEquals(Color.RED, finalTxt.getCurrentTextColor());

        clicar(tela, R.id.btnNovoTeste);
        assertEquals(MainActivity.class.getName(), proxima(tela).getComponent().getClassName());
    }

    /**
     * Takes the intent from the home screen's btnQuestao, so the route there is tested too.
     * Options C to E are left empty.
     */
    private AtualizarActivity atualizar(String pergunta, String resposta) {
        MainActivity main = iniciar();
        clicar(main, R.id.btnQuestao);
        Intent intent = proxima(main);
        assertEquals(AtualizarActivity.class.getName(), intent.getComponent().getClassName());
        AtualizarActivity tela = Robolectric.buildActivity(AtualizarActivity.class, intent).setup().get();
        ((EditText) tela.findViewById(R.id.edtPergunta)).setText(pergunta);
        ((EditText) tela.findViewById(R.id.edtOpcA)).setText("sim");
        ((EditText) tela.findViewById(R.id.edtOpcB)).setText("não");
        ((EditText) tela.findViewById(R.id.edtResposta)).setText(resposta);
        clicar(tela, R.id.btnSalvar);
        return tela;
    }

    private static String perguntasSalvas() {
        return consultar("SELECT pergunta, optA, optB, Resposta FROM perguntas");
    }

    /**
     * Rows come back in insertion order; an empty question or empty answer shows the alert, saves
     * nothing and starts nothing.
     */
    @Test
    public void atualizarQuestoesSalvaEmPerguntasEVoltaParaOInicio() {
        AtualizarActivity tela = atualizar("Pergunta 1?", "A");
        assertEquals(MainActivity.class.getName(), proxima(tela).getComponent().getClassName());
        assertTrue(tela.isFinishing());
        assertEquals(MainActivity.class.getName(),
                proxima(atualizar("Pergunta 2?", "B")).getComponent().getClassName());
        assertEquals("Pergunta 1?|sim|não|A;Pergunta 2?|sim|não|B;", perguntasSalvas());

        tela = atualizar("", "C");
        assertNull(proxima(tela));
        assertEquals("Preencha a pergunta e a resposta", alerta());
        tela = atualizar("Pergunta 3?", "");
        assertNull(proxima(tela));
        assertEquals("Pergunta 1?|sim|não|A;Pergunta 2?|sim|não|B;", perguntasSalvas());
    }

    /**
     * Reading after openDatabase and closeDatabase shows pegaTodasQuestoes works with the helper
     * closed. Each call returns a list whose first item is the question at the given position,
     * here 0 and 84, which the test calls the last.
     */
    @Test
    public void databaseHelperLeAQuestaoDaPosicaoPedida() {
        MainActivity main = iniciar();
        DatabaseHelper helper = new DatabaseHelper(main);
        helper.openDatabase();
        helper.closeDatabase();
        Questao primeira = helper.pegaTodasQuestoes(0).get(0);
        Questao ultima = helper.pegaTodasQuestoes(84).get(0);
        assertTrue(primeira.getPERGUNTA().startsWith("Segundo a CF/88, sem o consentimento do morador"));
        assertEquals("B", primeira.getRESPOSTA());
        assertEquals("determinação judicial", primeira.getOPTB());
        assertEquals(respostaDoBanco(ultima.getPERGUNTA()), ultima.getRESPOSTA());
    }
}
