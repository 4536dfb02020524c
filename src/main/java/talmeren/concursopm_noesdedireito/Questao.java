/*
 * Plain holder for one question row: AtualizarActivity fills it through the setters before
 * inserting it, and DatabaseHelper.pegaTodasQuestoes returns it filled from the bank. The fields
 * keep whatever they are given, with no checks, and stay null until set.
 */
package talmeren.concursopm_noesdedireito;

/**
 * One question of the bank: its text, options A to E and the letter of the right one.
 */
public class Questao {
    /**
     * Has a setter but no getter, so the id can be stored here yet never read back.
     */
    private int ID;
    private String PERGUNTA;
    private String OPTA;
    private String OPTB;
    private String OPTC;
    private String OPTD;
    private String OPTE;
    /**
     * The tests read it as one letter such as B, but any text can be stored.
     */
    private String RESPOSTA;

    public void setID(int ID) {
        this.ID = ID;
    }

    public String getPERGUNTA() {
        return PERGUNTA;
    }

    public void setPERGUNTA(String PERGUNTA) {
        this.PERGUNTA = PERGUNTA;
    }

    public String getOPTA() {
        return OPTA;
    }

    public void setOPTA(String OPTA) {
        this.OPTA = OPTA;
    }

    public String getOPTB() {
        return OPTB;
    }

    public void setOPTB(String OPTB) {
        this.OPTB = OPTB;
    }

    public String getOPTC() {
        return OPTC;
    }

    public void setOPTC(String OPTC) {
        this.OPTC = OPTC;
    }

    public String getOPTD() {
        return OPTD;
    }

    public void setOPTD(String OPTD) {
        this.OPTD = OPTD;
    }

    public String getOPTE() {
        return OPTE;
    }

    public void setOPTE(String OPTE) {
        this.OPTE = OPTE;
    }

    public String getRESPOSTA() {
        return RESPOSTA;
    }

    public void setRESPOSTA(String RESPOSTA) {
        this.RESPOSTA = RESPOSTA;
    }
}
