/*
 * Chooses a threshold, a delay and a gain for the current device by comparing the model string
 * reported by the platform against hard-coded lists, once, inside the constructor. The
 * constructor's if/else-if chain tries the lists from top to bottom, and the first branch that
 * matches sets the values. A model that matches no branch gets a threshold of -1, and its delay
 * and gain stay at 0. A separate check after the chain clears the enabled flag for a few models.
 * The getters then report these values: getDelay turns some combinations into -1, and isTablet
 * combines explicit model lists, the chosen threshold and the screen size class read through the
 * stored Context.
 */
package kr.teltevex.sound;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;

/**
 * Holds three per-model numbers and a flag. Only the constructor writes these fields, so repeated
 * calls on one instance always return the same answers.
 */
public class DeviceSoundConfig {
    
    /**
     * The constructor never reads this Context. Only isTablet uses it, to read the screen layout,
     * and only for models that none of that method's explicit lists name. A null Context therefore
     * fails only later, inside isTablet.
     */
    private final Context context;
    /**
     * Java runs field initialisers before the constructor body, so this holds Build.MODEL by the
     * time the lookup chain runs. Every comparison in this class is an exact, case-sensitive
     * String.equals against this value. Nothing trims or normalises it, so spaces, parentheses and
     * letter case must match a listed string exactly.
     */
    private final String model = Build.MODEL;
    /**
     * This field has no initialiser. The constructor's final else assigns -1, so an unrecognised
     * model reads as -1 rather than 0. Every branch sets a positive value, so isTablet can treat a
     * value of zero or below as "model not recognised".
     */
    private float threshold;
    /**
     * Stays 0 unless the matching branch assigns it. getDelay treats 0 as "no gain" and then
     * reports -1 even if a delay was set. For a delay to reach callers, a branch must set both
     * fields.
     */
    private float gain = 0F;
    /**
     * Stays 0 for branches that set only a threshold, and for unrecognised models. getDelay passes
     * the value on only when it is above 0.
     */
    private int delay = 0;
    /**
     * Starts true. Only the check after the lookup chain sets it to false, and no method sets it
     * back.
     */
    private boolean enabled = true;

    // Per-model calibration values, looked up by Build.MODEL; the first matching entry wins.
    public DeviceSoundConfig (Context context){
        // The Context is only stored here. The lookup below depends only on Build.MODEL and, in
        // two branches, also on Build.DEVICE.
        this.context = context;
        // At 409.5 this is the largest threshold in the chain. Delay and gain keep their defaults,
        // so getDelay() returns -1 and getGain() returns 0. This model is in none of isTablet's
        // lists, so that method reaches its threshold test and returns true, because 409.5 > 160.
        if (model.equals("SM-T670")) {
            threshold = 409.5F;
        }
        else if (model.equals("SM-T970") || model.equals("SM-T976N") || model.equals("SM-T976B")) {
            threshold = 267F;
        }
        else if (model.equals("SM-P900") || model.equals("SM-P905") || model.equals("SM-P905M") || model.equals("SM-P905V") || model.equals("SM-T900")) {
            threshold = 262.5F;
        }
        else if (model.equals("SM-T800") || model.equals("SM-T805") || model.equals("SM-T520") || model.equals("F-04H")) {
            threshold = 226F;
        }
        else if (model.equals("SM-T860") || model.equals("SM-T865") || model.equals("SM-T837T") || model.equals("SM-T590") || model.equals("SM-T595") || model.equals("SM-T595N")) {
            threshold = 226F;
            delay = 100;
            gain = 0.1F;
        }
        else if (model.equals("SM-T500") || model.equals("SM-P610") || model.equals("SM-P615")) {
            threshold = 225.3F;
            gain = 0.1F;
            delay = 100;
        }
        else if (model.equals("Nexus 10")) {
            threshold = 216.8F;
            delay = 100;
            gain = 0.35F;
        }
        else if (model.equals("SM-P600") || model.equals("SM-P601") || model.equals("SM-P602") || model.equals("SM-P605") || model.equals("SM-P605M") || model.equals("SM-P605S") || model.equals("SM-P605V") || model.equals("SO-05G") || model.equals("SGP771") || model.equals("AT10PE-A") || model.equals("F-02F") || model.equals("Lenovo YT3-X90X") || model.equals("Lenovo YT-X703F")) {
            threshold = 217F;
        }
        else if (model.equals("SM-T510") || model.equals("SM-T515") || model.equals("SM-T515N") || model.equals("SM-T580") || model.equals("SM-T585") || model.equals("SM-P585") || model.equals("SM-P585N0")) {
            threshold = 217.5F;
            delay = 100;
            gain = 0.1F;
        }
        else if (model.equals("LM-T600") || model.equals("SO-03E") || model.equals("SGP311") || model.equals("SGP312") || model.equals("SGP321") || model.equals("SGP511")) {
            threshold = 217.5F;
        }
        else if (model.equals("ASUS Transformer Pad TF700T")) {
            threshold = 217.5F;
            delay =10;
            gain = -0.2F;
        }
        else if (model.equals("P01T_1") || model.equals("A701") || model.equals("MediaPad 10 FHD")) {
            threshold = 217.5F;
        }
        else if (model.equals("SHW-M480S") || model.equals("SHW-M480K") || model.equals("SHW-M480W")) {
            threshold = 216.8F;
            delay = 150;
            gain = 0.4F;
        }
        else if (model.equals("SHV-E230S") || model.equals("SHV-E230K") || model.equals("GT-N8000") || model.equals("GT-N8005") || model.equals("GT-N8010") || model.equals("GT-N8013") || model.equals("GT-N8020") || model.equals("SCH-I925")) {
            threshold = 216.6F;
            delay = 55;
            gain = -0.2F;
            // For these two models delay becomes 120 and gain becomes 0.25, while the threshold
            // stays 216.6. getDelay() then returns 120 instead of the 55 the other six models get.
            if (model.equals("SHV-E230S") || model.equals("SHV-E230K")) {
                delay = 120;
                gain = 0.25F;
            }
        }
        else if (model.equals("GT-P5100") || model.equals("GT-P5110") || model.equals("GT-P5113") || model.equals("SGH-T779") || model.equals("SCH-I915") || model.equals("SAMSUNG-SGH-I497") || model.equals("SGH-I497") || model.equals("GT-P5210") || model.equals("GT-P5200") || model.equals("GT-P5220") || model.equals("SM-T530") || model.equals("SM-T530NN") || model.equals("SM-T530NU") || model.equals("SM-T531") || model.equals("SM-T535") || model.equals("SM-T536")) {
            threshold = 216.8F;
            delay = 105;
            gain = 0.6F;
        }
        else if (model.equals("LG-V700n") || model.equals("VK700") || model.equals("LG-V930")) {
            threshold = 215.5F;
        }
        else if (model.equals("HTC PG09410") || model.equals("A500") || model.equals("A501") || model.equals("A511") || model.equals("A200") || model.equals("A211") || model.equals("ARCHOS 101G9") || model.equals("LIFETAB_P9514") || model.equals("F-01D") || model.equals("AT100") || model.equals("AT200") || model.equals("AT300") || model.equals("SmartTab10") || model.equals("SmartTabII10") || model.equals("MediaPad T2 10.0 Pro") || model.equals("MediaPad 10 LINK") || model.equals("Lenovo B8000-F") || model.equals("Novo 10 Hero QuadCore")) {
            threshold = 210.7F;
        }
        else if (model.equals("SM-T810") || model.equals("SM-T813") || model.equals("SM-T815") || model.equals("SM-T815N0") || model.equals("SM-T815Y") || model.equals("SM-T819") || model.equals("SM-T820") || model.equals("SM-T825") || model.equals("SM-T825N0") || model.equals("ASUS_P00I")){
            threshold = 196.5F;
        }
        else if (model.equals("SM-T550") || model.equals("SM-P550") || model.equals("SM-T555") || model.equals("SM-P555") || model.equals("SM-P555S")) {
            threshold = 196.5F;
            delay = 120;
            gain = 0.15F;
        }
        else if (model.equals("SM-T560") || model.equals("SM-T560NU") || model.equals("SM-T561") || model.equals("SM-T567V")) {
            threshold = 206.5F;
        }
        else if (model.equals("Sony Tablet S") || model.equals("SGPT12")) {
            threshold = 202F;
        }
        else if (model.equals("BNTV600") || model.equals("BN NookHD+")) {
            threshold = 199F;
        }
        else if (model.equals("KFAPWA") || model.equals("KFAPWI") || model.equals("KFJWA") || model.equals("KFJWI")) {
            threshold = 191F;
        }
        else if (model.equals("Nexus 9")) {
            threshold = 180F;
        }
        else if (model.equals("SHV-E140S") || model.equals("SHV-E140K") || model.equals("SHV-E140L") || model.equals("GT-P7300") || model.equals("GT-P7310") || model.equals("SAMSUNG-SGH-I957")) {
            threshold = 192F;
            delay = 110;
            gain = 0.5F;
        }
        else if (model.equals("SM-T320") || model.equals("SM-T325") || model.equals("SM-T700") || model.equals("SM-T705") || model.equals("SM-T705M") || model.equals("SM-T705Y") || model.equals("SC-03G")) {
            threshold = 180.3F;
            delay = 120;
            gain = 0.15F;
        }
        else if (model.equals("LG-V500") || model.equals("VK810 4G")) {
            threshold = 178F;
        }
        else if (model.equals("AST21")) {
            threshold = 172F;
        }
        else if (model.equals("SM-P200") || model.equals("SM-P205")) {
            threshold = 172.2F;
            delay = 120;
            gain = 0.15F;
        }
        else if (model.equals("GT-N5100") || model.equals("GT-N5105") || model.equals("GT-N5110") || model.equals("GT-N5120") || model.equals("SHW-M500W")) {
            threshold = 172F;
        }
        else if (model.equals("SM-T310") || model.equals("SM-T311") || model.equals("SM-T315") || model.equals("SM-T330") || model.equals("SM-T330NU") || model.equals("SM-T331") || model.equals("SM-T335") || model.equals("SM-T337V") || model.equals("SM-T360") || model.equals("SM-T365") || model.equals("SM-T380") || model.equals("SM-T290") || model.equals("SM-T295") || model.equals("SM-T375S") || model.equals("SM-T377T") || model.equals("SAMSUNG-SM-T377A")) {
            threshold = 172F;
            delay = 120;
            gain = 0.15F;
        }
        else if (model.equals("SM-T710") || model.equals("SM-T715") || model.equals("SM-T715N0") || model.equals("SM-T719") || model.equals("SM-T350") || model.equals("SM-T355") || model.equals("SM-T355C") || model.equals("SM-T355Y") || model.equals("SM-P350") || model.equals("SM-P355")) {
            threshold = 162.5F;
            delay = 120;
            gain = 0.15F;
        }
        else if (model.equals("P01MA")) {
            threshold = 162.5F;
        }
        else if (model.equals("LG-V480")) {
            threshold = 172F;
        }
        else if (model.equals("ARCHOS 80G9")) {
            threshold = 162.5F;
        }
        else if (model.equals("HP Slate 8 Pro") || model.equals("LIFETAB_S786X")) {
            threshold = 160.5F;
        }
        else if (model.equals("SHV-E150S") || model.equals("GT-P6800") || model.equals("SC-01E")) {
            threshold = 165F;
            delay = 90;
            gain = 0.3F;
        }
        else if (model.equals("Nexus 7") && (Build.DEVICE.equals("flo") || Build.DEVICE.equals("deb"))) {
            threshold = 151.1F;
            delay = 40;
            gain = -0.15F;
        }
        else if (model.equals("SH-08E") || model.equals("SH-06F") || model.equals("KFTHWA") || model.equals("KFTHWI")) {
            threshold = 151.1F;
        }
        else if (model.equals("SM-T230") || model.equals("SM-T230NU") || model.equals("SM-T230NT") || model.equals("SM-T231") || model.equals("SM-T235") || model.equals("SM-T237P") || model.equals("SM-T239M")) {
            threshold = 150.7F;
            delay = 120;
            gain = 0.15F;
        }
        else if (model.equals("SM-T280") || model.equals("SM-T285M") || model.equals("SM-T285YD")) {
            threshold = 150.7F;
            delay = 110;
            gain = 0.5F;
        }
        else if (model.equals("Nexus 7") && (Build.DEVICE.equals("grouper") || Build.DEVICE.equals("tilapia"))) {
            threshold = 150.7F;
            delay = 120;
            gain = 0.15F;
        }
        else if (model.equals("KFTT") || model.equals("KFSOWI") || model.equals("KFASWI")) {
            threshold = 150.5F;
        }
        else if (model.equals("LG-V400") || model.equals("LG-V410") || model.equals("LGUK410") || model.equals("TegraNote-P1640") || model.equals("HP Slate 7 Voice Tab") || model.equals("N-08D") || model.equals("N-06D") || model.equals("ME173X") || model.equals("ME371MG") || model.equals("ASUS MeMO Pad 7") || model.equals("SHT21")) {
            threshold = 150.5F;
        }
        else if (model.equals("GT-P3100") || model.equals("GT-P3100B") || model.equals("GT-P3110") || model.equals("GT-P3113") || model.equals("SCH-i705") || model.equals("SM-T210") || model.equals("SM-T210R") || model.equals("SM-T2105") || model.equals("SM-T110") || model.equals("SM-T111") || model.equals("SM-T111M") || model.equals("SM-T113") || model.equals("SM-T113NU") || model.equals("SM-T116") || model.equals("SM-T116BU") || model.equals("SM-T116NU") || model.equals("SM-T116NY") || model.equals("SM-T211") || model.equals("SM-T211M") || model.equals("SM-T215") || model.equals("SM-T217S") || model.equals("SM-T217T") || model.equals("SAMSUNG-SM-T217A")) {
            threshold = 153.5F;
            delay = 110;
            gain = 0.4F;
        }
        else if (model.equals("SM-G988N") ||model.equals("SM-G988B") || model.equals("SM-G988U1") || model.equals("SM-G988W")) {
            threshold = 144F;
            delay = 110;
            gain = 0.15F;
        }
        else if (model.equals("SM-N986N") || model.equals("SM-N986B") || model.equals("SM-N986U") ||model.equals("SM-N986U1") || model.equals("SM-N986W")) {
            threshold = 144.6F;
            delay = 110;
            gain = 0.15F;
        }
        else if (model.equals("SM-G998N") ||model.equals("SM-G998B") || model.equals("SM-G998U") || model.equals("SM-G998U1") || model.equals("SM-G998W")) {
            threshold = 143.9F;
            delay = 110;
            gain = 0.15F;
        }
        else if (model.equals("SM-N976N") || model.equals("SM-N976XN") || model.equals("SC-01M") || model.equals("SM-N976B") || model.equals("SM-N975F") || model.equals("SM-N975U") || model.equals("SM-N975U1") || model.equals("SM-N975W")) {
            threshold = 140.5F;
            delay = 110;
            gain = 0.15F;
        }
        else if (model.equals("LM-G900N") || model.equals("LM-Q730")) {
            // Sets only a threshold. Delay and gain keep 0, so getDelay() returns -1 and getGain()
            // returns 0.
            threshold = 144.5F;
        }
        else if (model.equals("SM-G986N") || model.equals("SM-G986B") || model.equals("SM-G986U1") || model.equals("SM-G986W") || model.equals("SM-G985F") || model.equals("SM-G985B")) {
            threshold = 141F;
            delay = 110;
            gain = 0.15F;
        }
        else if (model.equals("SM-G977N") || model.equals("SM-G977B") || model.equals("SM-G977U")) {
            threshold = 137.3F;
            delay = 110;
            gain = 0.15F;
        }
        else if (model.equals("SM-F700N") || model.equals("SM-F707N")) {
            threshold = 135.3F;
            delay = 40;
            gain = -0.1F;
        }
        else if (model.equals("SM-G996N") || model.equals("SM-G996B") || model.equals("SM-G996U1") || model.equals("SM-G996W")) {
            threshold = 140.9F;
            delay = 110;
            gain = 0.15F;
        }
        else if (model.equals("SM-N981N") || model.equals("SM-N981B") || model.equals("SM-N980F") || model.equals("SM-N770F") || model.equals("SM-A705FN") || model.equals("SM-A705MN") || model.equals("SM-A715F") || model.equals("SM-M515F") || model.equals("SM-A805F") || model.equals("SM-A908N")) {
            threshold = 139.4F;
            delay = 110;
            gain = 0.15F;
        }
        else if (model.equals("Redmi Note 9S") || model.equals("Redmi Note 9 Pro") || model.equals("Redmi Note 9 Pro Max")) {
            threshold = 139.3F;
            delay = 55;
            gain = 0.35F;
        }
        else if (model.equals("Redmi Note 8 Pro")) {
            threshold = 135F;
            delay = 55;
            gain = 0.35F;
        }
        else if (model.equals("SM-G781N") || model.equals("SM-G781B") || model.equals("SM-G780F") || model.equals("SM-A515F") || model.equals("SM-A516U") || model.equals("SM-M317F") || model.equals("SM-A525F")) {
            threshold = 134F;
            delay = 110;
            gain = 0.15F;
        }
        else if (model.equals("LM-K410")) {
            threshold = 136F;
        }
        else if (model.equals("moto g(30)") || model.equals("SM-A217F") || model.equals("SM-A217M") || model.equals("SM-A215U") || model.equals("SM-A215U1")) {
            threshold = 135.5F;
        }
        else if (model.equals("SM-A207F") || model.equals("SM-A207M") || model.equals("LYA-L29") || model.equals("LM-V500N") || model.equals("LM-V500V") || model.equals("LM-V409V") || model.equals("LM-V405")) {
            threshold = 135F;
        }
        else if (model.equals("SM-G975N") || model.equals("SM-G975F") || model.equals("SM-G975U") || model.equals("SC-04L") || model.equals("SM-G975W")) {
            threshold = 132.8F;
            delay = 110;
            gain = 0.15F;
        }
        else if (model.equals("SM-N960N") || model.equals("SM-N960C") || model.equals("SM-N960F") || model.equals("SM-N9600") || model.equals("SM-N960U") || model.equals("SM-N960W")) {
            threshold = 137.3F;
            delay = 100;
            gain = 0.2F;
        }
        else if (model.equals("SM-A315N") || model.equals("SM-A315F") || model.equals("SM-A315G")) {
            threshold = 134F;
            delay = 110;
            gain = 0.15F;
        }
        else if (model.equals("SM-A505F") || model.equals("SM-A505FM") || model.equals("SM-A505FN") || model.equals("SM-A505G") || model.equals("SM-A505GT") || model.equals("SM-A505U") || model.equals("SM-S506DL") || model.equals("SM-A507FN") || model.equals("SM-A305N") || model.equals("SM-A305F") || model.equals("SM-A305G") || model.equals("SM-A305GT") || model.equals("SM-M215F") || model.equals("SM-M305F") || model.equals("SM-M307F") || model.equals("SM-M315F") || model.equals("SM-M115F") || model.equals("SM-A115F") || model.equals("SM-A115M") || model.equals("SM-A307G") || model.equals("SM-A307FN") || model.equals("SM-A307GT") || model.equals("SC-02M") || model.equals("SM-A205F") || model.equals("SM-A205G") || model.equals("SM-A205U") || model.equals("SM-A205U1") || model.equals("SM-A205W") || model.equals("SM-A205YN") || model.equals("SM-S205DL")) {
            threshold = 132.7F;
            delay = 110;
            gain = 0.2F;
        }
        else if (model.equals("moto z4") || model.equals("motorola one zoom") || model.equals("moto g power (XT2041DL)")) {
            threshold = 138F;
        }
        else if (model.equals("C6802") || model.equals("C6833") || model.equals("SOL24")) {
            threshold = 134.5F;
            gain = 0.5F;
            delay = 50;
        }
        else if (model.equals("Pixel 4 XL")) {
            threshold = 136.5F;
        }
        else if (model.equals("Pixel 3 XL")) {
            threshold = 127F;
        }
        else if (model.equals("SM-N950N") || model.equals("SM-N950F") || model.equals("SC-01K") || model.equals("SM-N950U") || model.equals("SM-N950U1") || model.equals("SM-N950W") || model.equals("SM-N9500")) {
            threshold = 136F;
            delay = 120; 
            gain = 0.15F;
        }
        else if (model.equals("Redmi Note 7") || model.equals("Redmi Note 7S") || model.equals("Redmi Note 8") || model.equals("Redmi Note 8T")) {
            threshold = 130F;
            delay = 55;
            gain = 0.35F;
        }
        else if (model.equals("SM-N971N") || model.equals("SM-N970F") || model.equals("SM-N970U") || model.equals("SM-N970W")) {
            threshold = 132F;
            delay = 110;
            gain = 0.15F;
        }
        else if (model.equals("SM-M205F") || model.equals("SM-M205FN") || model.equals("SM-M205G") || model.equals("SM-G715FN")) {
            threshold = 137F;
        }
        else if (model.equals("SM-A920F") || model.equals("SM-G885S")) {
            threshold = 136F;
        }
        else if (model.equals("ONEPLUS A6003") || model.equals("ONEPLUS A6000")) {
            threshold = 132F;
        }
        else if (model.equals("LM-X625N")) {
            threshold = 128.5F;
        }
        else if (model.equals("Redmi 8") || model.equals("Redmi 8A") || model.equals("Redmi 8A Dual")) {
            threshold = 129F;
            delay = 55;
            gain = 0.35F;
        }
        else if (model.equals("SM-G981N") || model.equals("SM-G980F") || model.equals("SM-G981B") || model.equals("SM-G981U") || model.equals("SM-G981W")) {
            threshold = 130.5F;
            delay = 110;
            gain = 0.15F;
        }
        else if (model.equals("SM-G965N") || model.equals("SC-03K") || model.equals("SM-G965F") || model.equals("SM-G965U") || model.equals("SM-G965U1") || model.equals("SM-G965W") || model.equals("SM-G9650")) {
            threshold = 133.8F;
            delay = 100;
            gain = 0.2F;
        }
        else if (model.equals("SM-G955N") || model.equals("SC-03J") || model.equals("SM-G955F") || model.equals("SM-G955U") || model.equals("SM-G955W") || model.equals("SM-G9550")) {
            threshold = 132.5F;
            delay = 100;
            gain = 0.2F;
        }
        else if (model.equals("SM-G991N") || model.equals("SM-G991B") || model.equals("SM-G991U") || model.equals("SM-G991U1") || model.equals("SM-G991W")) {
            threshold = 131F;
            delay = 110;
            gain = 0.15F;
        }
        else if (model.equals("Pixel 4a (5G)")) {
            threshold = 128.5F;
        }
        else if (model.equals("LM-G810")) {
            threshold = 128F;
        }
        else if (model.equals("LM-Q720") || model.equals("LGL722DL")) {
            threshold = 132.5F;
        }
        else if (model.equals("moto g(7) plus") || model.equals("moto g(7) power") || model.equals("SM-A105FN") || model.equals("SM-A105G") || model.equals("SM-A105M") || model.equals("SM-A107F") || model.equals("SM-A107M")) {
            threshold = 128F;
        }
        else if (model.equals("POCOPHONE F1")) {
            threshold = 126.9F;
        }
        else if (model.equals("SM-G973N") || model.equals("SM-G973C") || model.equals("SM-G973F") || model.equals("SM-G973U") || model.equals("SM-G973U1") || model.equals("SM-G973W")) {
            threshold = 125.5F;
            delay = 130;
            gain = 0.15F;
        }
        else if (model.equals("SM-A415F") ||model.equals("SCV48")) {
            threshold = 127F;
            delay = 110;
            gain = 0.15F;
        }
        else if (model.equals("LM-G710N")) {
            threshold = 132.5F;
        }
        else if (model.equals("LM-G821V") || model.equals("LM-G820N") || model.equals("LM-Q925L")){
            threshold = 126F;
        }
        else if (model.equals("moto e(6) plus")){
            threshold = 125.5F;
        }
        else if (model.equals("706SH") || model.equals("SH-03K")) { 
            threshold = 123.2F;
        }
        else if (model.equals("Pixel 2 XL") || model.equals("SO-01L")) {
            threshold = 130F;
        }
        else if (model.equals("LGM-V300L") || model.equals("LGM-V300K") || model.equals("LGM-V300S") || model.equals("LG-H930") || model.equals("VS996") || model.equals("LG-H932")) {
            threshold = 128F;
            delay = 40;
            gain = -0.2F;
        }
        else if (model.equals("Pixel 5")) {
            threshold = 124F;
        }
        else if (model.equals("SM-A730F") || model.equals("SM-A750F") || model.equals("SM-A750FN") || model.equals("SM-A750G") || model.equals("SM-A750GN") || model.equals("SM-A750N") || model.equals("SM-A605FN") || model.equals("SM-A605G")) {
            threshold = 130.1F;
            delay = 40;
            gain = -0.2F;
        }
        else if (model.equals("moto z3") || model.equals("Pixel 3a XL")) {
            threshold = 136.8F;
        }
        else if (model.equals("SM-A9000") || model.equals("SM-A910F") || model.equals("SM-C9000") ||model.equals("SM-G750F") || model.equals("SM-G750H")) {
            threshold = 124.2F;
            delay = 35;
            gain = -0.15F;
        }
        else if (model.equals("Nexus 6") || model.equals("SM-J810Y") || model.equals("SM-J810F") || model.equals("SM-J810G") || model.equals("SM-J610F") || model.equals("SM-J610FN") || model.equals("SM-J610G") || model.equals("SM-J410F") || model.equals("SM-J410G") || model.equals("SM-J415F") || model.equals("SM-J415G") || model.equals("SM-J415N")) {
            threshold = 124F;
        }
        else if (model.equals("moto e5 plus")) {
            threshold = 128.5F;
        }
        else if (model.equals("LG-F340K") || model.equals("LG-LS995") || model.equals("LG-D950") || model.equals("LG-D955") || model.equals("LG-D956") || model.equals("LG-D959")) {
            threshold = 124.2F;
            delay = 50;
            gain = -0.2F;
        }
        else if (model.equals("E5533") || model.equals("D5303") || model.equals("D5306") || model.equals("D5322")) {
            threshold = 124.2F;
            delay = 140;
            gain = -0.1F;
        }
        else if (model.equals("KFARWI")) {
            threshold = 129.2F;
        }
        else if (model.equals("SM-A405FN")) {
            threshold = 121.2F;
            delay = 110;
            gain = 0.15F;
        }
        else if (model.equals("moto g(6) plus") || model.equals("motorola one")) {
            threshold = 119F;
        }
        else if (model.equals("RNE-L21")){
            threshold = 127.5F;
        }
        else if (model.equals("LG-F350S") || model.equals("LG-F350K") || model.equals("LG-F350L") || model.equals("LG-D837") || model.equals("LG-D838") || model.equals("LG-F490L")) {
            threshold = 124.4F;
            delay = 80;
            gain = 0.5F;
        }
        else if (model.equals("IM-A890S") || model.equals("IM-A890K") || model.equals("IM-A890L")) {
            threshold = 129.6F;
            delay = 120;
            gain = -0.2F;
        }
        else if (model.equals("HTC6600LVW") || model.equals("HTC One max") || model.equals("HTC_One_max")) {
            threshold = 129.5F; 
        }
        else if (model.equals("SO-04K")) {
            threshold = 120.5F;
        }
        else if (model.equals("ANE-LX1") || model.equals("ANE-LX2J") || model.equals("ANE-LX3")) {
            threshold = 119.5F;
            delay = 65;
            gain = 0.35F;
        }
        else if (model.equals("SM-G970N") || model.equals("SM-G970F") || model.equals("SM-G970U") || model.equals("SM-G970X")) {
            threshold = 116.9F;
            delay = 110;
            gain = 0.15F;
        }
        else if (model.equals("SM-G960N") || model.equals("SC-02K") || model.equals("SM-G960F") || model.equals("SM-G960U") || model.equals("SM-G960U1") || model.equals("SM-G960W") || model.equals("SM-G9600") || model.equals("SM-G950N") || model.equals("SC-02J") || model.equals("SCV36") || model.equals("SM-G950F") || model.equals("SM-G950U") || model.equals("SM-G950U1") || model.equals("SM-G950W") || model.equals("SM-G892A") || model.equals("SM-G892U")) {
            threshold = 123.2F;
            delay =100;
            gain = 0.2F;
        }
        else if (model.equals("SM-A102U") ||model.equals("SM-A202F")) {
            threshold = 120F;
        }
        else if (model.equals("SM-N930S") ||model.equals("SM-N930F") || model.equals("SM-N935S") ||model.equals("SM-N935L")) {
            threshold = 125.5F;
            delay = 100;
            gain = 0.2F;
        }
        else if (model.equals("SM-N920S") ||model.equals("SM-N920K") || model.equals("SM-N920L") ||model.equals("SM-N920C") || model.equals("SM-N920G") ||model.equals("SM-N920I") || model.equals("SM-N920P") ||model.equals("SM-N9200") || model.equals("SM-N9208") ||model.equals("SAMSUNG-SM-N920A") || model.equals("SM-N920R4") ||model.equals("SM-N920T") || model.equals("SM-N920V")) {
            threshold = 125.5F;
            delay =130;
            gain = 0.15F;
        }
        else if (model.equals("SM-N910S") ||model.equals("SM-N910K") || model.equals("SM-N910L") ||model.equals("SAMSUNG-SM-N910A") || model.equals("SM-N910T") ||model.equals("SM-N910C") || model.equals("SM-N910F") ||model.equals("SM-N910G") || model.equals("SM-N910H") ||model.equals("SM-N910P") || model.equals("SM-N910R4") ||model.equals("SM-N910U") || model.equals("SM-N910V") ||model.equals("SM-N910W8") || model.equals("SM-N9100") ||model.equals("SM-N9109W") || model.equals("SM-N916S") ||model.equals("SM-N916K") || model.equals("SM-N916L")) {
            threshold = 125.4F;
            delay = 130;
            gain = 0.15F;
        }
        else if (model.equals("SM-G928S")||model.equals("SM-G928F") ||model.equals("SAMSUNG-SM-G928A")||model.equals("SM-G928P") ||model.equals("SM-G928V")||model.equals("SM-G928C") ||model.equals("SM-G928G")||model.equals("SM-G928T") ||model.equals("SM-G9280")||model.equals("SM-G9287")) {
            threshold = 125.4F;
            delay =100;
            gain = 0.25F;
        }
        else if (model.equals("LGM-G600S") ||model.equals("LGM-G600L") || model.equals("LG-H870")|| model.equals("LG-H870DS")||model.equals("LG-H871")) {
            threshold = 120.2F;
            delay = 80;
            gain = 0.5F;
        }
        else if (model.equals("Nexus 6P")){
            threshold = 117.5F;
            delay =65;
            gain =0.35F;
        }
        else if (model.equals("LG-F600K") || model.equals("LG-F600L") || model.equals("VS990") || model.equals("LG-H900") || model.equals("LG-H960") || model.equals("LG-H961N") || model.equals("LG-F800S") || model.equals("LG-F800K") || model.equals("LG-F800L") || model.equals("VS995") || model.equals("LG-LS997") || model.equals("LG-H990")) {
            threshold = 117.5F;
            delay =75;
            gain = -0.3F;
        }
        else if (model.equals("LM-X420")) {
            threshold = 121.5F;
        }
        else if (model.equals("XT1575") || model.equals("moto e5") || model.equals("moto g(6)") || model.equals("moto g(6) (XT1925DL)") || model.equals("moto g(6) play") || model.equals("moto g(7) play") || model.equals("SO-03K")) {
            threshold =118F;
        }
        else if (model.equals("SM-N900") || model.equals("SM-N900S") || model.equals("SM-N900K") || model.equals("SM-N900L") || model.equals("SM-N900U") || model.equals("SC-01F") || model.equals("SCL22") || model.equals("SAMSUNG-SM-N900A") || model.equals("SM-N900V") || model.equals("SM-N900T") || model.equals("SM-N900P") || model.equals("SM-N900W8") || model.equals("GT-N9000") || model.equals("SM-N9000Q") ||model.equals("SM-N9002") || model.equals("SM-N9005") || model.equals("SM-N9006") || model.equals("SM-N9007") || model.equals("SM-N9008") || model.equals("SM-N9009V")) {
            threshold = 125.8F;
            delay = 50;
            gain = -0.2F;
        }
        else if (model.equals("SM-A800F") || model.equals("SM-A800IZ") || model.equals("SM-A800S") || model.equals("SCV32")) {
            threshold = 125.8F;
            delay = 50;
            gain = -0.2F;
  	}
        else if (model.equals("SM-A810S") || model.equals("SM-A720F") || model.equals("SM-C7000") || model.equals("SM-G615F")) {
            threshold = 117F;
            delay = 100;
            gain = 0.2F;
        }
        else if (model.equals("SM-A015F") || model.equals("SM-A015G") || model.equals("SM-A015M") || model.equals("SM-A015T1") || model.equals("LM-K300")) {
            threshold = 116F;
        }
        else if (model.equals("LGL84VL") || model.equals("LG-TP450") || model.equals("LGMP450") || model.equals("LG-M430") || model.equals("LG-K535") || model.equals("LG-K550") || model.equals("LGMS550") || model.equals("LG-K520") || model.equals("LG-LS777") || model.equals("LG-H630") || model.equals("LG-H630D") || model.equals("LG-H540") || model.equals("LG-H542") || model.equals("LGMS631") || model.equals("LGLS770")) {
            threshold = 117F;
        }
        else if (model.equals("ZP950") || model.equals("S510") || model.equals("LG-D631")) {
            threshold = 127.5F;
        }
        else if (model.equals("SM-J200BT") || model.equals("SM-J200G") || model.equals("SM-J200GU") || model.equals("SM-J200H") || model.equals("SM-J200M")) {
            threshold = 125.8F;
        }
        else if (model.equals("SM-N915S") || model.equals("SM-N915K") || model.equals("SAMSUNG-SM-N915A") || model.equals("SM-N915A") || model.equals("SM-N915F") || model.equals("SM-N915T") || model.equals("SM-N915V") || model.equals("SM-N915G") || model.equals("SM-N915FY") || model.equals("SM-N915R4") || model.equals("SM-N915W8") || model.equals("SC-01G")) {
            threshold = 120.2F;
            delay = 130;
            gain = 0.15F;
        }
        else if (model.equals("Pixel 3a")) {
            threshold = 120F;
        }
        else if (model.equals("SM-A530N") || model.equals("SM-A530F") || model.equals("SM-A600N") || model.equals("SM-A600F") || model.equals("SM-A600FN") || model.equals("SM-A600G") || model.equals("SM-J600FN") || model.equals("SM-J600G")) {
            threshold = 119.3F;
            delay = 100;
            gain = 0.2F;
        }
        else if (model.equals("SM-G935S") || model.equals("SM-G935K") || model.equals("SM-G935L") || model.equals("SC-02H") || model.equals("SAMSUNG-SM-G935A") || model.equals("SM-G935F") || model.equals("SM-G935P") || model.equals("SM-G935T") || model.equals("SM-G935U") || model.equals("SM-G935V") || model.equals("SM-G935W8") || model.equals("SM-G9350")) {
            threshold = 121.5F;
            delay = 110;
            gain = 0.2F;
        }
        else if (model.equals("LG-F500S") || model.equals("LG-F500K") || model.equals("LG-F500L") || model.equals("LG-H810") || model.equals("LG-H811") || model.equals("LG-H812") || model.equals("LG-H815") || model.equals("LG-H818") || model.equals("VS986") || model.equals("LGLS991")) {
            threshold = 113F;
            delay = 75;
            gain = -0.3F;
        }
        else if (model.equals("LG-F400S") || model.equals("LG-F400K") || model.equals("LG-F400L") || model.equals("LG-D855") || model.equals("LG-D851") || model.equals("LG-D850") || model.equals("LG-D856") || model.equals("LG-D858HK") || model.equals("VS985 4G") || model.equals("LGLS990") || model.equals("LGUS990") || model.equals("LG-D852")) {
            // At 180, this delay is the largest set anywhere in the chain. getDelay() returns 180,
            // because the gain of 0.15 is non-zero.
            threshold = 113F;
            delay = 180;
            gain = 0.15F;
        }
        else if (model.equals("LG-F460S") || model.equals("LG-F460K") || model.equals("LG-F460L")) {
            threshold = 113F;
            delay = 150;
            gain = 0.1F;
        }
        else if (model.equals("LG-M700") || model.equals("LG-M703") || model.equals("LGM-X600S") || model.equals("LGM-X600K") || model.equals("L-03K") || model.equals("LM-Q610(FGN)") || model.equals("SHV43") || model.equals("SH-01L")) {
            threshold = 117F;
        }
        else if (model.equals("Pixel XL")) {
            threshold = 113F;
        }
        else if (model.equals("Pixel 3")) {
            threshold = 117F;
        }
        else if (model.equals("XT1585") || model.equals("XT1650")) {
            threshold = 120F;
            delay = 50;
            gain = 0.1F;
        }
        else if (model.equals("SM-A530W")) {
            threshold = 113F;
        }
        else if (model.equals("SM-A700S") || model.equals("SM-A700K") || model.equals("SM-A700F") || model.equals("SM-A700FD") || model.equals("SM-A700H") || model.equals("SM-A7000") || model.equals("SM-A710S") || model.equals("SM-A710L") || model.equals("SM-A710F") || model.equals("SM-A710M") || model.equals("SM-A7100") || model.equals("SM-G610S") || model.equals("SM-G610K") || model.equals("SM-G610L") || model.equals("SM-G610F") || model.equals("SM-G610M") || model.equals("SM-G6100") || model.equals("SM-G611F") || model.equals("SM-G611MT")) {
            threshold = 121.3F;
            delay = 120;
            gain = 0.15F;
        }
        else if (model.equals("LG-F240S") || model.equals("LG-F240K") || model.equals("LG-F240L") || model.equals("L-04E") || model.equals("LG-E980") || model.equals("LG-E986") || model.equals("LG-E988") || model.equals("LG-F310LR")) {
            threshold = 121F;
            delay = 90;
            gain = -0.15F;
        }
        else if (model.equals("LG-F510L") || model.equals("LG-H955")) {
            threshold = 113F;
            delay = 90;
            gain = -0.15F;
        }
        else if (model.equals("XT1635-02") || model.equals("Moto Z (2)") || model.equals("Moto Z2 Play")) {
            threshold = 120F;
            delay = 50;
            gain = 0.1F;
        }
        else if (model.equals("XT1562") || model.equals("XT1563") || model.equals("XT1565") || model.equals("Moto G (4)") || model.equals("Moto G (4) Plus") || model.equals("Moto G (5S) Plus")) {
            threshold = 112F;
            delay = 50;
            gain = 0.1F;
        }
        else if (model.equals("E5306") || model.equals("E5333") || model.equals("E6853")|| model.equals("E6883")|| model.equals("SO-03H")|| model.equals("SO-04J")|| model.equals("HTC Desire 830 dual sim")|| model.equals("SH-01G")|| model.equals("SH-03G")|| model.equals("F-01J")|| model.equals("A0001")|| model.equals("TG-L800S")) {
            threshold = 112F;
        }
        else if (model.equals("SHV-E250S") || model.equals("SHV-E250K") || model.equals("SHV-E250L") || model.equals("GT-N7100") || model.equals("GT-N7102") || model.equals("GT-N7105") || model.equals("GT-N7108") || model.equals("GT-N7108D") || model.equals("SCH-N719") || model.equals("GT-N7105T") || model.equals("SC-02E") || model.equals("SAMSUNG-SGH-I317") || model.equals("GT-I7105") || model.equals("SGH-I317M") || model.equals("SGH-T889") || model.equals("SGH-T889V") || model.equals("SCH-I605") || model.equals("SCH-R950") || model.equals("SPH-L900") || model.equals("SM-N750") || model.equals("SM-N750S") || model.equals("SM-N750L") || model.equals("SM-N7500Q") || model.equals("SM-N7502") || model.equals("SM-N7505") || model.equals("SM-N7507") || model.equals("SM-N7508V")) {
            threshold = 122.8F;
            delay = 20;
            gain = -0.15F;
        }
        else if (model.equals("SM-E700F") || model.equals("SM-E700H") || model.equals("SM-E700M") || model.equals("SM-E7000") || model.equals("SM-J700K") || model.equals("SM-J700F") || model.equals("SM-J700H") || model.equals("SM-J700M") || model.equals("SM-J700T") || model.equals("SM-J700T1") || model.equals("SM-J701F") || model.equals("SM-J701M") || model.equals("SM-J710K") || model.equals("SM-J710F") || model.equals("SM-J710FN") || model.equals("SM-J710GN") || model.equals("SM-J710MN") || model.equals("SM-J720F") || model.equals("SM-S727VL") || model.equals("SM-J727S") || model.equals("SM-J727T") || model.equals("SM-J727T1") || model.equals("SAMSUNG-SM-J727A") || model.equals("SM-J727U") || model.equals("SM-J727V") || model.equals("SM-J737P") || model.equals("SM-J737T") || model.equals("SM-J737U") || model.equals("SM-J737V") || model.equals("SM-J737R4") || model.equals("SM-J400F") || model.equals("SM-J400M") || model.equals("SM-J730F") || model.equals("SM-J730G") ||model.equals("SM-J730GM")|| model.equals("SM-J730K") || model.equals("SM-C710F") || model.equals("SM-G600FY")) {
            threshold = 121.6F;
            delay = 100;
            gain = 0.2F;
        }
        else if (model.equals("LGLS885") || model.equals("LG-X180g") || model.equals("LG-K240") || model.equals("LG-M320") || model.equals("LG-M320G") || model.equals("LG-M327") || model.equals("LG-SP320") || model.equals("LM-X510K") || model.equals("LM-X510L") || model.equals("Moto E (4) Plus") || model.equals("HTC Desire 816") || model.equals("HTC Desire 816G dual sim") ||model.equals("HTC Desire 816 dual sim") || model.equals("HTC_D816W") || model.equals("HTC Desire 820") || model.equals("HTC Desire 820 dual sim") || model.equals("D2502") || model.equals("D2533")) {
            threshold = 113F;
        }
        else if (model.equals("ASUS_X00ID")) {
            threshold = 121F;
        }
        else if (model.equals("LG-D680") || model.equals("LG-D681") || model.equals("LG-D682TR") || model.equals("LG-D685") || model.equals("LG-D686") || model.equals("LG-D690")) {
            threshold = 121F;
            delay = 90;
            gain = -0.15F;
        }
        else if (model.equals("LG-D690") || model.equals("LG-D690n") || model.equals("LG-D693") || model.equals("LG-D693n") || model.equals("LG-D693TR") || model.equals("LM-X220")) {
            threshold = 113F;
            delay = 90;
            gain = -0.15F;
        }
        else if (model.equals("XT1580")) {
            threshold = 110F;
            delay = 50;
            gain = 0.1F;
        }
        else if (model.equals("F-02H") || model.equals("605SH") || model.equals("SH-04F")) {
            threshold = 110F;
        }
        else if (model.equals("LG-F700S") || model.equals("LG-F700K") || model.equals("LG-F700L") || model.equals("LG-H820") || model.equals("LG-H831") || model.equals("LG-H840") || model.equals("LG-H850") || model.equals("LG-H860") || model.equals("VS987") || model.equals("LGLS992") || model.equals("LGUS992")) {
            threshold = 109.2F;
            delay = 150;
            gain = -0.15F;
        }
        else if (model.equals("IM-A910S") ||model.equals("IM-A910K") ||model.equals("IM-A910L")) {
            threshold = 117.1F;
            delay = 90;
            gain = 0.4F;
        }
        else if (model.equals("SH-03J") || model.equals("SH-01H") || model.equals("SH-04H")) {
            threshold = 109.2F;
        }
        else if (model.equals("SHV-E160S") || model.equals("SHV-E160K") || model.equals("SHV-E160L") || model.equals("GT-N7000") || model.equals("GT-N7000B") || model.equals("GT-N7005") || model.equals("GT-I9220") || model.equals("GT-I9228") || model.equals("SCH-I889") || model.equals("SC-05D") || model.equals("SAMSUNG-SGH-I717") || model.equals("SGH-I717D") || model.equals("SGH-I717M") || model.equals("SGH-I717R")) {
            threshold = 114F;
            delay = 80;
            gain = 0.15F;
        }
        else if (model.equals("LG-K420") || model.equals("LG-K428") || model.equals("LG-K430") || model.equals("LGMS428") || model.equals("LG-F670K") || model.equals("LG-M250") || model.equals("LGMP260") || model.equals("LG-TP260") || model.equals("LM-X320") || model.equals("LM-X410.FGN") || model.equals("LM-X410L") || model.equals("LG-F750K") || model.equals("LGLS755") || model.equals("LG-K210") || model.equals("LG-K220")) {
            threshold = 109.2F;
        }
        else if (model.equals("D5102") || model.equals("D5103") || model.equals("D5106")) {
            threshold = 109.2F;
            delay = 140;
            gain = -0.1F;
        }
        else if (model.equals("SM-G710K") || model.equals("SM-G710L") || model.equals("SM-G710") || model.equals("SM-G7102") || model.equals("SM-G7102T") || model.equals("SM-G7105") || model.equals("SM-G7105L") || model.equals("SM-G7106")) {
            threshold = 116.2F;
            delay = 30;
            gain = -0.25F;
        }
        else if (model.equals("SM-G720AX") || model.equals("SM-G720N0") || model.equals("SM-G7202")) {
            threshold = 116.1F;
            delay = 40;
            gain = -0.3F;
        }
        else if (model.equals("SM-A510S") || model.equals("SM-A510F") || model.equals("SM-A510M") || model.equals("SM-A510Y") || model.equals("SM-A5100") || model.equals("SM-A520S") || model.equals("SM-A520K") || model.equals("SM-A520L") || model.equals("SM-A520F") || model.equals("SM-A520W") || model.equals("SM-A520X") || model.equals("SM-C5000") || model.equals("SM-C5010")) {
            threshold = 115.2F;
            delay = 90;
            gain = 0.2F;
        }
        else if (model.equals("LG-F410S") || model.equals("LG-F320S") || model.equals("LG-F320K") || model.equals("LG-F320L") || model.equals("LG-D800") || model.equals("LG-D801") || model.equals("LG-D802") || model.equals("LG-D802TR") || model.equals("LG-D803") || model.equals("LG-D805") || model.equals("LG-D806") || model.equals("LG-DS1203") || model.equals("L-01F") || model.equals("LGL22C") || model.equals("LG-LS980") || model.equals("VS980 4G") || model.equals("LG VS980") || model.equals("LG-H735") || model.equals("LG-H736") || model.equals("LG-K580")) {
            threshold = 107.7F;
            delay = 30;
            gain = -0.15F;
        }
        else if (model.equals("Nexus 5X")) {
            threshold = 107.7F;
        }
        else if (model.equals("D6502") || model.equals("D6503") || model.equals("D6543") || model.equals("SO-03F") || model.equals("SO-01G") || model.equals("SOL26") || model.equals("401SO") || model.equals("D6603") || model.equals("D6616") || model.equals("D6633") || model.equals("D6653") || model.equals("D6708") || model.equals("E6533") || model.equals("E6553") || model.equals("SO-03G") || model.equals("SOV31") || model.equals("SO-01H") || model.equals("SOV32") || model.equals("501SO") || model.equals("E6603") || model.equals("E6633") || model.equals("E6653") || model.equals("E6683") || model.equals("SO-01J") || model.equals("SOV34") || model.equals("F8332") || model.equals("SO-03J") || model.equals("SOV35") || model.equals("SO-01K") || model.equals("H3113") || model.equals("H4113")) {
            threshold = 107.5F;
            delay = 50;
            gain = 0.5F;
        }
        else if (model.equals("XT1225") || model.equals("XT1093") || model.equals("XT1094") || model.equals("XT1095") || model.equals("XT1096") || model.equals("XT1097") || model.equals("XT1098")) {
            threshold = 107.5F;
            delay = 100;
            gain = 0.4F;
        }
        else if (model.equals("Moto G (5) Plus") || model.equals("Moto G (5S)") || model.equals("moto x4")) {
            threshold = 114F;
            delay = 100;
            gain = 0.4F;
        }
        else if (model.equals("moto e5 play") || model.equals("moto e5 cruise")) {
            threshold = 106.4F;
            delay = 100;
            gain = 0.4F;
        }
        else if (model.equals("701SH")) {
            threshold = 111.5F;
        }
        else if (model.equals("F-02G") || model.equals("F-04G") || model.equals("F-06E") || model.equals("SHL25") || model.equals("SBM302SH") || model.equals("304SH") || model.equals("402SH") || model.equals("403SH") || model.equals("FRD-L04") || model.equals("IM-100K")) {
            threshold = 106.2F;
        }
        else if (model.equals("HTC6545LVW") || model.equals("HTC 2PS6200")) {
            threshold = 114.5F;
        }
        else if (model.equals("HTC Desire Eye") || model.equals("HTC Desire EYE")) {
            threshold = 107.5F;
        }
        else if (model.equals("SM-J510S") || model.equals("SM-J510L") || model.equals("SM-J510F") || model.equals("SM-J510FN") || model.equals("SM-J510FQ") || model.equals("SM-J510GN") || model.equals("SM-J510MN") || model.equals("SM-J5108") || model.equals("SM-J530L") || model.equals("SM-J530F") || model.equals("SM-J530FM") || model.equals("SM-J530G") || model.equals("SM-J530S") || model.equals("SM-J530Y")) {
            threshold = 115F;
            delay = 40;
            gain = -0.3F;
        }
        else if (model.equals("SM-G930S") || model.equals("SM-G930K") || model.equals("SM-G930L") || model.equals("SAMSUNG-SM-G930A") || model.equals("SM-G930F") || model.equals("SM-G930R4") || model.equals("SM-G930T") || model.equals("SM-G930T1") || model.equals("SM-G930U") || model.equals("SM-G930V") || model.equals("SM-G930VL") || model.equals("SM-G930P") || model.equals("SM-G930W8") || model.equals("SM-G9300") || model.equals("SAMSUNG-SM-G891A")) {
            threshold = 112.7F;
            delay = 110;
            gain = 0.2F;
        }
        else if (model.equals("SM-G920S") || model.equals("SM-G920K") || model.equals("SM-G920L") || model.equals("SM-G920") || model.equals("SC-05G") || model.equals("SAMSUNG-SM-G920A") || model.equals("SM-G920F") || model.equals("SM-G920I") || model.equals("SM-G920M") || model.equals("SM-G920R4") || model.equals("SM-G920T") || model.equals("SM-G920T1") || model.equals("SM-G920V") || model.equals("SM-G920P") || model.equals("SM-G920W8") || model.equals("SM-G9200") || model.equals("SM-G9208") || model.equals("SAMSUNG-SM-G890A") || model.equals("SM-S907VL")) {
            threshold = 112.7F;
            delay = 100;
            gain = 0.25F;
        }
        else if (model.equals("SM-G925S") || model.equals("SM-G925K") || model.equals("SC-04G") || model.equals("SCV31") || model.equals("SAMSUNG-SM-G925A") || model.equals("SM-G925F") || model.equals("SM-G925I") || model.equals("SM-G925P") || model.equals("SM-G925T") || model.equals("SM-G925W8") || model.equals("SM-G9250")) {
            threshold = 112.7F;
            delay = 100;
            gain = 0.25F;
        }
        else if (model.equals("SM-G900S") || model.equals("SM-G900K") || model.equals("SM-G900L") || model.equals("SC-04F") || model.equals("SCL23") || model.equals("SM-G900") || model.equals("SAMSUNG-SM-G900A") || model.equals("SM-G900F") || model.equals("SM-G900FD") || model.equals("SM-G900FQ") || model.equals("SM-G900H") || model.equals("SM-G900I") || model.equals("SM-G900M") || model.equals("SM-G900MD") || model.equals("SM-G900P") || model.equals("SM-G900R4") || model.equals("SM-G900R6") || model.equals("SM-G900V") || model.equals("SM-G900T") || model.equals("SM-G900T1") || model.equals("SM-G900T3") || model.equals("SM-G900W8") || model.equals("SM-G900X") || model.equals("SM-G9008V") || model.equals("SM-G9009W") || model.equals("SC-02G") || model.equals("SAMSUNG-SM-G870A") || model.equals("SM-G870W") || model.equals("SM-G860P") || model.equals("SM-G901F") || model.equals("SM-G903F") || model.equals("SM-G903M") || model.equals("SM-S903VL") || model.equals("SM-G903W") || model.equals("SM-G9006V")) {
            threshold = 112.9F;
            delay = 120;
            gain = 0.2F;
            // For these six models only the gain changes, to 0.15. Threshold 112.9 and delay 120
            // stay, so getDelay() still returns 120.
            if (model.equals("SM-G901F") || model.equals("SM-G903F") || model.equals("SM-G903M") || model.equals("SM-S903VL") || model.equals("SM-G903W") || model.equals("SM-G9006V")) {
                gain = 0.15F;
            }
        }
        else if (model.equals("SHV-E300S") || model.equals("SHV-E300K") || model.equals("SHV-E300L") || model.equals("SC-04E") || model.equals("GT-I9500") || model.equals("GT-I9502") || model.equals("GT-I9505") || model.equals("GT-I9506") || model.equals("GT-I9507") || model.equals("GT-I9507V") || model.equals("GT-I9508V") || model.equals("SCH-I545") || model.equals("SCH-I545L") || model.equals("SCH-I545PP") || model.equals("SAMSUNG-SGH-I337") || model.equals("SAMSUNG-SGH-I537") || model.equals("SPH-L720") || model.equals("SPH-L720T") || model.equals("SGH-M919") || model.equals("SGH-M919N") || model.equals("SGH-M919V") || model.equals("SCH-R970") || model.equals("SCH-R970C") || model.equals("SCH-R970X") || model.equals("SM-S975L") || model.equals("SGH-I337") || model.equals("SGH-I337M") || model.equals("SHV-E470S") || model.equals("GT-I9295") || model.equals("SHV-E330S") || model.equals("SHV-E330K") || model.equals("SHV-E330L") || model.equals("SC-02F") || model.equals("GT-I9515") || model.equals("GT-I9515L")) {
            threshold = 110.3F;
            delay = 50;
            gain = -0.15F;
        }
        else if (model.equals("Nexus 5")) {
            threshold = 102.4F;
            delay = 35;
            gain = -0.25F;
        }
        else if (model.equals("Pixel") || model.equals("Pixel 2")) {
            threshold = 102.4F;
            delay = 120;
            gain = 0.2F;
        }
        else if (model.equals("Moto G (5)")) {
            threshold = 110.5F;
        }
        else if (model.equals("C6902") || model.equals("C6903") || model.equals("C6906") || model.equals("SO-01F") || model.equals("SOL23") || model.equals("SOL22") || model.equals("C6502") || model.equals("C6503") || model.equals("C6506") || model.equals("SOL25") || model.equals("C6916") || model.equals("C6943") || model.equals("D6563") || model.equals("SO-04H") || model.equals("E5603") || model.equals("E5643")) {
            threshold = 102.9F;
            delay = 140;
            gain = -0.1F;
        }     
        else if (model.equals("C6602") || model.equals("C6603") || model.equals("SO-02E") || model.equals("C6606")) {
            threshold = 102.9F;
            delay = 50;
            gain = 0.5F;
        }
        else if (model.equals("P-02E")) {
            threshold = 110.9F;
            delay = 30;
            gain = 0.2F;
        }
        else if (model.equals("Archos 50 Diamond") || model.equals("MI 3") || model.equals("MI 3W") || model.equals("MI 4W") || model.equals("Mi 4i")) {
            threshold = 110.5F;
        }
        else if (model.equals("SBM206SH") || model.equals("SH-01F") || model.equals("SH-01K") || model.equals("SHV32") || model.equals("F-02E") || model.equals("F-01F") || model.equals("F-05F") || model.equals("301F") || model.equals("FJL22") || model.equals("KYL22") || model.equals("KYV32")|| model.equals("KYV31")) {
            threshold = 102.9F;
        }
        else if (model.equals("HTC One A9") || model.equals("HTL21") || model.equals("HTC Butterfly") || model.equals("HTC Butterfly S") || model.equals("HTC Desire 616 dual sim") || model.equals("HTC Desire 620") || model.equals("HTC Desire 620G dual sim") || model.equals("HTC One M9") || model.equals("HTC_0PJA10") || model.equals("HTL23") || model.equals("HTC6525LVW") || model.equals("HTC One_M8") || model.equals("HTC One_M8 dual sim") || model.equals("HTC One_M8 Eye")|| model.equals("HTC_0PCV2")|| model.equals("HTC_0P6B")) {
            threshold = 111F;
        }
        else if (model.equals("SM-A500S") || model.equals("SM-A500L") || model.equals("SM-A500F") || model.equals("SM-A500FU") || model.equals("SM-A500G") || model.equals("SM-A500H") || model.equals("SM-A500M") || model.equals("SM-A500W") || model.equals("SM-A500Y") || model.equals("SM-A5000")) {
            threshold = 110.1F;
            delay = 130;
            gain = 0.15F;
        }
        else if (model.equals("SM-E500F") || model.equals("SM-E500H") || model.equals("SM-E500M") || model.equals("SAMSUNG-SM-J320A") ||model.equals("SM-J210F") || model.equals("SM-J3119S") || model.equals("SM-J3110") || model.equals("SM-J320F") || model.equals("SM-J320FN") || model.equals("SM-J320G") || model.equals("SM-J320H") || model.equals("SM-J320M") || model.equals("SM-J320P") || model.equals("SM-J320V") || model.equals("SM-J320W8") || model.equals("SAMSUNG-SM-J327A") || model.equals("SM-J327P") || model.equals("SM-J327T") || model.equals("SM-J327T1") || model.equals("SM-J327V") || model.equals("SM-J327VPP") || model.equals("SM-J327W") ||model.equals("SAMSUNG-SM-J321AZ")|| model.equals("SM-G390F") || model.equals("SM-S320VL") || model.equals("SM-S337TL") || model.equals("SM-S367VL")|| model.equals("SM-J330N") || model.equals("SM-J330G") || model.equals("SM-J330F") || model.equals("SM-J330FN") || model.equals("SM-J337T") || model.equals("SM-J337U") || model.equals("SM-S327VL")) {
            threshold = 110.7F;
            delay = 130;
            gain = 0.15F;
        }
        else if (model.equals("SM-J500N0") || model.equals("SM-J500F") || model.equals("SM-J500FN") || model.equals("SM-J500G") || model.equals("SM-J500H") || model.equals("SM-J500M") || model.equals("SM-J5008") || model.equals("SM-E5000") || model.equals("SM-G550FY") || model.equals("SM-G550T1") || model.equals("SM-G550T2") || model.equals("SM-G5510") || model.equals("SM-G5528") || model.equals("SM-G5520") || model.equals("SM-G570F") || model.equals("SM-G570M")) {
            threshold = 110.1F;
            delay = 130;
            gain = 0.15F;
        }
        else if (model.equals("LG-F470S") || model.equals("LG-F470K") || model.equals("LG-F470L") || model.equals("LG-D722") || model.equals("LG-D722AR") || model.equals("LG-D723") || model.equals("LG-H500") || model.equals("LG-H502") || model.equals("LG-H520") || model.equals("LG-H522") || model.equals("LG-H525n") || model.equals("LG-F570S") || model.equals("LGLS751") || model.equals("LG-F620S") || model.equals("LG-H650") || model.equals("LG-K200") || model.equals("LGK200F") || model.equals("LG-K350") || model.equals("LG-F740L") || model.equals("LG-K500") || model.equals("LG-K373") || model.equals("LGUS215") || model.equals("LG-SP200") || model.equals("LG-M200") || model.equals("LG-M210") || model.equals("LGMS210") || model.equals("LM-X210(G)") || model.equals("LM-X210APM") || model.equals("LM-X220PM")) {
            threshold = 102.6F;
            delay = 40;
            gain = -0.1F;
        }
        else if (model.equals("XT1063") || model.equals("XT1064") || model.equals("XT1068") || model.equals("XT1069") || model.equals("XT1072") || model.equals("XT1078") || model.equals("XT1079") || model.equals("MotoG3") || model.equals("MotoG3-TE") || model.equals("Moto G Play") || model.equals("XT1700") || model.equals("XT1706") || model.equals("Moto E (4)")) {
            threshold = 103.2F;
            delay = 100;
            gain = 0.4F;
        }
        else if (model.equals("E2363") || model.equals("E2303") || model.equals("E2306") || model.equals("E2333") || model.equals("E2104") || model.equals("E2115") || model.equals("C2304") || model.equals("C2305")) {
            threshold = 103.1F;
            delay = 50;
            gain = 0.5F;
  	}
        else if (model.equals("ALE-L21") || model.equals("ALE-L23")) {
            threshold = 103.1F;
            delay = 65;
            gain = 0.35F;
  	}
        else if (model.equals("PadFone Infinity") || model.equals("ASUS PadFone X") || model.equals("305SH") || model.equals("306SH") || model.equals("SH-04G") || model.equals("F-01H") || model.equals("F-03H") || model.equals("F-04K") || model.equals("F-05J") || model.equals("XT1080") || model.equals("Aquaris U Plus") || model.equals("N9515") || model.equals("Lenovo P780") || model.equals("Lenovo P780_ROW")) {
            threshold = 103.1F;
        }
        else if (model.equals("SM-S920L") || model.equals("SM-G530BT") || model.equals("SM-G530F") || model.equals("SM-G530W") || model.equals("SAMSUNG-SM-G530A") || model.equals("SAMSUNG-SM-G530AZ") || model.equals("SM-G530FZ") || model.equals("SM-G530H") || model.equals("SM-G530M") || model.equals("SM-G530MU") || model.equals("SM-G530R4") || model.equals("SM-G530R7") || model.equals("SM-G530T") || model.equals("SM-G530T1") || model.equals("SM-G530Y") || model.equals("SM-G5306W") || model.equals("SM-G5308W") || model.equals("SM-G531BT") || model.equals("SM-G531F") || model.equals("SM-G531H") || model.equals("SM-G531M") || model.equals("SM-J250F") || model.equals("SM-J250G") || model.equals("SM-J260G") || model.equals("SM-J260M") || model.equals("SM-J260MU") || model.equals("SM-J260T1") || model.equals("SM-G532F") || model.equals("SM-G532G") || model.equals("SM-G532M") || model.equals("SM-G532MT")){
            threshold = 110.1F;
            delay = 110;
            gain = 0.1F;
        }
        else if (model.equals("SM-A260F") || model.equals("SM-A260G")) {
            threshold = 103.1F;
        }
        else if (model.equals("HTC D516w") || model.equals("HTC Desire 516 dual sim") || model.equals("HTC Desire 700 dual sim") || model.equals("C6740")) {
            threshold = 110.1F;
        }
        else if (model.equals("SHV-E270S") || model.equals("SHV-E270K") || model.equals("SHV-E270L") || model.equals("SHV-E275S") || model.equals("SHV-E275K") || model.equals("GT-I9080L") || model.equals("GT-I9082") || model.equals("GT-I9082L") || model.equals("GT-I9082i") || model.equals("GT-I9118") || model.equals("GT-I9060") || model.equals("GT-I9060C") || model.equals("GT-I9060I") || model.equals("GT-I9060L") || model.equals("GT-I9060M") || model.equals("GT-I9063T") || model.equals("SCH-I879")) {
            threshold = 109.4F;
            delay = 120;
            gain = 0.2F;
        }
        else if (model.equals("LG-D331") || model.equals("LG-D335") || model.equals("LG-D337") || model.equals("LG-X165g") || model.equals("LG-X170g") || model.equals("LGMS330") || model.equals("LG-X220") || model.equals("LG-K330") || model.equals("LG-X230") || model.equals("LG-M160") || model.equals("LG-M150") || model.equals("LG-M153") || model.equals("LGL58VL") || model.equals("LG-D380") || model.equals("LG-D385") || model.equals("LG-D373") || model.equals("LG-D370")){
            threshold = 109.2F;
        }
        else if (model.equals("Nokia_XL")) {
            threshold = 108F;
        }
        else if (model.equals("SBM203SH") || model.equals("SH-02E") || model.equals("SHL22")) {
            threshold = 101.3F;
            delay = 20;
            gain = 0.4F;
        }
        else if (model.equals("SHL23") || model.equals("SH-06E") || model.equals("SHV41")) {
            threshold = 99.5F;
            delay = 20;
            gain = 0.4F;
        }
        else if (model.equals("LM-K500")) {
            threshold = 102F;
        }
        else if (model.equals("SHW-M440S") || model.equals("SC-06D") || model.equals("GT-I9300") || model.equals("GT-I9300T") || model.equals("GT-I9300I") || model.equals("SCH-I535") || model.equals("SAMSUNG-SGH-I747") || model.equals("SGH-I747M") || model.equals("SGH-T999") || model.equals("SGH-T999L") || model.equals("SGH-T999N") || model.equals("SGH-T999V") || model.equals("SPH-L710") || model.equals("SPH-L710T") || model.equals("SCH-R530") ||  model.equals("SCH-R530C") || model.equals("SCH-R530M") || model.equals("SCH-R530U") || model.equals("SCH-R530X") || model.equals("SCH-S968C") || model.equals("SCH-L710") || model.equals("SC-03E") || model.equals("GT-I9301I") || model.equals("GT-I9301Q")) {
            threshold = 106.2F;
            delay = 40;
            gain = -0.1F;
        }
        else if (model.equals("SHV-E210S") || model.equals("SHV-E210K") || model.equals("SHV-E210L") || model.equals("GT-I9305") || model.equals("GT-I9305T") || model.equals("SCL21") ||  model.equals("SM-C111") ||  model.equals("SM-C115") ) {
            // Delay 15 and gain -0.15. getDelay() returns 15.
            threshold = 106.2F;
            delay = 15;
            gain = -0.15F;
        }
        else if (model.equals("D2303") || model.equals("D2305") || model.equals("D2306") || model.equals("D2302") || model.equals("D2403") || model.equals("D2406")) {
            threshold = 98.7F;
            delay = 50;
            gain = 0.5F;
        }
        else if (model.equals("HTC One") || model.equals("One") || model.equals("HTCONE") || model.equals("HTC One 801e") || model.equals("HTC_PN071") || model.equals("HTC6500LVW") || model.equals("HTC One dual sim")) {
            threshold = 103F;
            delay = 70;
            gain = 0.2F;
            // For these four models delay becomes 140 and gain becomes -0.1, and the threshold
            // stays 103. getDelay() returns 140 instead of 70.
            if (model.equals("HTC One") || model.equals("One") || model.equals("HTCONE") || model.equals("HTC One 801e")) {
            	delay = 140;
            	gain = -0.1F;
            }
        }
        else if (model.equals("P-03E")) {
            threshold = 103.6F;
            delay = 30;
            gain = 0.2F;
        }
        else if (model.equals("SH-02H") || model.equals("SHV33") || model.equals("SHV38")) {
            threshold = 96F;
        }
        else if (model.equals("SM-G850S") || model.equals("SM-G850K") || model.equals("SM-G850F") || model.equals("SM-G850FQ") || model.equals("SM-G850M") || model.equals("SM-G850W") || model.equals("SM-G850Y") || model.equals("SAMSUNG-SM-G850A") || model.equals("SM-A310N0") || model.equals("SM-A310F") || model.equals("SM-A320FL") || model.equals("SM-A320F") || model.equals("SC-04J")) {
            threshold = 105F;
            delay = 40;
            gain = -0.1F;
        }
        else if (model.equals("LG-F180S") || model.equals("LG-F180K") || model.equals("LG-F180L") || model.equals("L-01E") || model.equals("LGL21") || model.equals("LG-E970") || model.equals("LG-E973") || model.equals("LG-E975") || model.equals("LG-E976") || model.equals("LG-E977") || model.equals("LG-E987") || model.equals("LG-LS970")) {
            threshold = 101.8F;
            delay = 160;
            gain = 0.1F;
        }
        else if (model.equals("Nexus 4")) {
            threshold = 95F;
            delay = 160;
            gain = 0.1F;
        }
        else if (model.equals("LG-F160S") || model.equals("LG-F160K") || model.equals("LG-F160LV") || model.equals("VS930 4G") || model.equals("LG-F260S") || model.equals("LG-P880") || model.equals("LG-LG870") || model.equals("LG-AS780") || model.equals("LG-D605")) {
            threshold = 103.6F;
            delay = 160;
            gain = 0.2F;
        }
        else if (model.equals("LG-F540S") || model.equals("LG-F540L") || model.equals("LG-H422") || model.equals("LG-H440") || model.equals("LG-H440AR") || model.equals("LG-H440n") || model.equals("LG-H443")) {
            threshold = 96F;
            delay = 150;
            gain = 0.1F;
        }
        else if (model.equals("HTC One X") || model.equals("HTC One XL") || model.equals("HTC One X+") || model.equals("EVO") || model.equals("HTC331ZLVW") || model.equals("HTC331ZLVWPP")) {
            threshold = 103F;
            delay = 70;
            gain = 0.2F;
            // These two models end with threshold 97 while keeping delay 70 and gain 0.2.
            // getDelay() still returns 70.
            if (model.equals("HTC331ZLVW") || model.equals("HTC331ZLVWPP")) {
                threshold = 97F;
            }
        }
        else if (model.equals("XT925") || model.equals("DROID RAZR HD") || model.equals("RAZR HD") || model.equals("XT1049") || model.equals("XT1052") || model.equals("XT1053") || model.equals("XT1055") || model.equals("XT1056") || model.equals("XT1058") || model.equals("XT1060")) {
            threshold = 95F;
            delay = 30;
            gain = 0.25F;
        }
        else if (model.equals("SD4930UR")) {
            threshold = 103.3F;
            delay = 80;
            gain = 0.15F;
        }
        else if (model.equals("SBM106SH") || model.equals("SH-09D") || model.equals("SHL21")) {
            threshold = 95.8F;
            delay = 20;
            gain = 0.4F;
        }
        else if (model.equals("SM-J200F")) {
            threshold = 101.8F;
        }
        else if (model.equals("LG-P760") || model.equals("LG-P765") || model.equals("LG-P768") || model.equals("LG-P778") || model.equals("LG-D700") || model.equals("LG-D405") || model.equals("LG-D410") || model.equals("LG-D415") || model.equals("LGLS740") || model.equals("VS876") || model.equals("LG-D610AR") || model.equals("LG-D618") || model.equals("LG-D620") || model.equals("LG-D625")) {
            threshold = 101.8F;
            delay = 160;
            gain = 0.1F;
        }
        else if (model.equals("E2003") || model.equals("E2006") || model.equals("HTC Desire 526GPLUS dual sim") || model.equals("HTC Desire 510") || model.equals("0PCV1")) {
            threshold = 96F;
        }
        else if (model.equals("SHV-E120S") || model.equals("SHV-E120K") || model.equals("SHV-E120L") || model.equals("SGH-I757M") || model.equals("ISW11SC") || model.equals("SHV-E220S") || model.equals("GT-I9260") || model.equals("GT-i9268")) {
            threshold = 103F;
            delay = 95;
            gain = 0.3F;
        }
        else if (model.equals("Galaxy Nexus")) {
            threshold = 96.5F;
            delay = 90;
            gain = 0.4F;
        }
        else if (model.equals("SHV-E500S") || model.equals("GT-I8550E") || model.equals("GT-I8550L") || model.equals("SCH-I869") || model.equals("GT-I8552") || model.equals("GT-I8552B") || model.equals("GT-I8558")) {
            threshold = 101.4F;
            delay = 40;
            gain = -0.3F;
        }
        else if (model.equals("SHW-M570S") || model.equals("GT-I8580")) {
            threshold = 101.4F;
            delay = 40;
            gain = -0.3F;
        }
        else if (model.equals("XT1254")) {
            threshold = 102F;
        }
        else if (model.equals("D5803") || model.equals("D5833") || model.equals("SO-02G") || model.equals("E5803") || model.equals("E5823") || model.equals("SO-02H") || model.equals("SO-02J") || model.equals("SO-02K")) {
            // This branch assigns a delay but never a gain, so gain stays 0. getDelay() returns -1
            // despite the delay of 50, and getGain() returns 0.
            threshold = 94.6F;
            delay = 50;
        }
        else if (model.equals("SH-02F") || model.equals("SBM303SH") || model.equals("SHL24") || model.equals("SHV31")) {
            threshold = 93.7F;
            delay = 20;
            gain = 0.4F;
        }
        else if (model.equals("SM-G800F") || model.equals("SAMSUNG-SM-G800A") || model.equals("SM-G800H") || model.equals("SM-G800HQ") || model.equals("SM-G800M") || model.equals("SM-G800Y")) {
            threshold = 98.5F;
            delay = 105;
            gain = 0.2F;
        }
        else if (model.equals("XT1003") || model.equals("XT1008") || model.equals("XT1028") || model.equals("XT1031") || model.equals("XT1032") || model.equals("XT1033") || model.equals("XT1034") || model.equals("XT1039") || model.equals("XT1040") || model.equals("XT1042") || model.equals("XT1045") || model.equals("XT1526")) {
            threshold = 92.4F;
            delay = 30;
            gain = 0.25F;
        }
        else if (model.equals("KYY24") || model.equals("F-04J")) {
            threshold = 98.5F;
        }
        else if (model.equals("SM-G3812") || model.equals("SM-G3812B") || model.equals("SM-G3815") || model.equals("SM-G386T") || model.equals("SM-G386W") || model.equals("SM-G386T1") || model.equals("SM-G386F") || model.equals("SM-A300F") || model.equals("SM-A300FU") || model.equals("SM-A300M")) {
            threshold = 98.5F;
            delay = 110;
            gain = 0.1F;
        }
        else if (model.equals("LG-P769") || model.equals("LGMS769") || model.equals("LG-D500") || model.equals("LGMS500") || model.equals("LG-D505") || model.equals("LG-MS870")) {
            threshold = 98.5F;
            delay = 90;
            gain = 0.5F;
        }
        else if (model.equals("XT1506") || model.equals("XT1527") || model.equals("XT1528") || model.equals("MotoE2") || model.equals("MotoE2(4G-LTE)")) {
            threshold = 92.3F;
            delay = 30;
            gain = 0.25F;
        }
        else if (model.equals("HTC PH39100") || model.equals("HTC Desire") || model.equals("HTC Desire 600 dual sim") || model.equals("HTC Desire 600c dual sim") || model.equals("HTC Desire 601 dual sim") || model.equals("HTC Desire 601") || model.equals("HTC Desire 610") || model.equals("HTC One mini 2")) {
            threshold = 98.5F;
            delay = 65;
            gain = 0.4F;
        }
        else if (model.equals("LGMS345") || model.equals("LG-H320") || model.equals("LG-H324") || model.equals("LG-H326") || model.equals("LG-H340n") || model.equals("LG-H342") || model.equals("LG-H343") || model.equals("LG-H345") || model.equals("LGLS665") || model.equals("LGL44VL") || model.equals("VS425PP") || model.equals("LGLS450") || model.equals("LG-K120") || model.equals("LG-K130") || model.equals("Lenovo A760") || model.equals("HTC Desire 310") || model.equals("HTC Desire 310 dual sim") || model.equals("HTC Desire 320") || model.equals("Android One")) {
            threshold = 98.4F;
        }
        else if (model.equals("D2202") || model.equals("D2203") || model.equals("D2212") || model.equals("D2243")) {
            threshold = 98.4F;
            delay = 50;
            gain = 0.5F;
        }
        else if (model.equals("SAMSUNG-SGH-I997") || model.equals("SAMSUNG-SGH-I997R") || model.equals("SGH-I997") || model.equals("SCH-R760") || model.equals("SCH-R760X") || model.equals("SGH-T989") || model.equals("SAMSUNG-SGH-T989") || model.equals("SGH-T989D") || model.equals("SHV-E110S") || model.equals("SAMSUNG-SGH-I727") || model.equals("SGH-I727R") || model.equals("SAMSUNG-SGH-I437") || model.equals("SAMSUNG-SGH-I437P") || model.equals("SAMSUNG-SGH-I437Z") || model.equals("SC-03D") || model.equals("GT-I9210") || model.equals("GT-I9210T")) {
            threshold = 98.3F;
            delay = 90;
            gain = 0.3F;
        }
        else if (model.equals("SM-G355H") || model.equals("SM-G355HN") || model.equals("SM-G355M") || model.equals("SM-G360BT") || model.equals("SM-G360F") || model.equals("SM-G360G") || model.equals("SM-G360GY") || model.equals("SM-G360H") || model.equals("SM-G360HU") || model.equals("SM-G360M") || model.equals("SM-G360P") || model.equals("SM-G360T1") || model.equals("SM-G360V") || model.equals("SM-G361F") || model.equals("SM-G361H") || model.equals("SM-G361HU") || model.equals("SM-G388F") || model.equals("SM-G389F") || model.equals("SM-S820L") || model.equals("SC-01H") || model.equals("GT-I8730") || model.equals("GT-I8730T") || model.equals("SAMSUNG-SM-J120AZ") || model.equals("SM-J120F") || model.equals("SM-J120FN") || model.equals("SM-J120G") || model.equals("SM-J120H") || model.equals("SM-J120M") || model.equals("SM-S120W") || model.equals("SM-S120VL")) {
            threshold = 98.3F;
            delay = 110;
            gain = 0.1F;
        }
        else if (model.equals("LGLS620") || model.equals("LGL41C") || model.equals("LG-VS450PP") || model.equals("LG-F370K") || model.equals("LG-D315") || model.equals("LGMS323") || model.equals("LG-D320") || model.equals("LG-D321") || model.equals("LG-D325") || model.equals("LG-D329") || model.equals("LG-D340f8")) {
            threshold = 98.5F;
            delay = 100;
            gain = 0.15F;
        }
        else if (model.equals("LG-D290") || model.equals("LG-D295") || model.equals("LGLS660") || model.equals("LGLS676") || model.equals("LGMS395") || model.equals("LG-D390n")) {
            threshold = 92F;
            delay = 100;
            gain = 0.15F;
        }
        else if (model.equals("SO-03D") || model.equals("IS12S") || model.equals("LT25i") || model.equals("SO-01E") || model.equals("SOL21") || model.equals("SO-02F") || model.equals("D5503") || model.equals("SO-04F")) {
            threshold = 95F;
            delay = 50;
            gain = 0.5F;
        }
        else if (model.equals("D5788")) {
            threshold = 89F;
        }
        else if (model.equals("SHV-E370K") || model.equals("GT-I9190") || model.equals("GT-I9192") || model.equals("GT-I9192I") || model.equals("GT-I9195") || model.equals("GT-I9195I") || model.equals("GT-I9195L") || model.equals("GT-I9195T") || model.equals("SGH-I257M") || model.equals("SCH-I435") || model.equals("SPH-L520") || model.equals("SAMSUNG-SGH-I257") || model.equals("GT-I9197") || model.equals("SHV-E170S") || model.equals("SHV-E170K") || model.equals("SHV-E170L") || model.equals("SM-A300H")) {
            threshold = 94.5F;
            delay = 45;
            gain = -0.15F;
            // For these three models the threshold becomes 95.0 and the gain becomes -0.4, the
            // most negative gain in the chain. Delay stays 45, so getDelay() returns 45.
            if (model.equals("SHV-E170S") || model.equals("SHV-E170K") || model.equals("SHV-E170L")) {
                threshold = 95.0F;
                gain = -0.4F;
            }
        }
        else if (model.equals("SM-C101") || model.equals("SM-C105") || model.equals("SM-C105K") || model.equals("SM-C105S") || model.equals("SAMSUNG-SM-C105A")) {
            threshold = 94.7F;
            delay = 90;
            gain = -0.15F;
        }
        else if (model.equals("XT1030") || model.equals("DROID X2") || model.equals("DROID BIONIC") || model.equals("MB855") || model.equals("ISW11M") || model.equals("Motorola Electrify") || model.equals("MB865") || model.equals("Milestone X2") || model.equals("DROID RAZR") || model.equals("Droid Razr") || model.equals("XT910") || model.equals("XT910S") || model.equals("XT910K") || model.equals("XT885") || model.equals("XT890") || model.equals("XT897") || model.equals("XT901") || model.equals("XT907") || model.equals("XT917") || model.equals("XT626")) {
            threshold = 95F;
            delay = 50;
            gain = 0.1F;
        }
        else if (model.equals("XT1019") || model.equals("XT1021") || model.equals("XT1022") || model.equals("XT1023") || model.equals("XT1025") || model.equals("Moto E") || model.equals("XT881")) {
            threshold = 89F;
            delay = 50;
            gain = 0.1F;
        }
        else if (model.equals("C2104") || model.equals("C2105")) {
            threshold = 91F;
            delay = 50;
            gain = 0.5F;
        }
        else if (model.equals("SHW-M250S") || model.equals("SHW-M250K") || model.equals("SHW-M250L") || model.equals("SC-02C") || model.equals("GT-I9100") || model.equals("GT-I9100M") || model.equals("GT-I9100T") || model.equals("GT-I9100G") || model.equals("GT-I9100P") || model.equals("GT-I9103") || model.equals("GT-I9108")) { 
            threshold = 93.2F;
            delay = 75;
            gain = 0.2F;
        }
        else if (model.equals("GT-I9105") || model.equals("GT-I9105P") || model.equals("SM-G350") || model.equals("SM-G350E") || model.equals("SM-G350L") || model.equals("SM-G350M") || model.equals("SM-G3502L") || model.equals("SM-G3502T") || model.equals("SM-G357FZ") || model.equals("SM-G357M") || model.equals("GT-I8260") || model.equals("GT-I8260L") || model.equals("GT-I8262") || model.equals("GT-I8262B") || model.equals("GT-I8262D") || model.equals("GT-I8268") || model.equals("SM-J100H") || model.equals("SM-J100M") || model.equals("SM-J100ML") || model.equals("SM-J100MU") || model.equals("SM-J100VPP") || model.equals("SM-J110F") || model.equals("SM-J110G") || model.equals("SM-J110H") || model.equals("SM-J110M") || model.equals("SM-J111F") || model.equals("SM-J111M")) {
            threshold = 93.2F;
            delay = 75;
            gain = 0.2F;
        }
        else if (model.equals("LG-P700") || model.equals("LG-P705") || model.equals("LG-P705f") || model.equals("LG-P705g") || model.equals("LG-P708g") || model.equals("LG-AS730") || model.equals("LG-P710") || model.equals("LG-P712") || model.equals("LG-P713") || model.equals("LG-P713GO") || model.equals("LG-P714") || model.equals("LG-P715") || model.equals("LG-P716") || model.equals("LGL86C") || model.equals("LG-X135") || model.equals("LG-X145") || model.equals("LG-X147") || model.equals("LG-D280")|| model.equals("LG-D285")|| model.equals("LG-LG730")){
            threshold = 93.6F;
            delay = 100;
            gain = 0.15F;
        }
        else if (model.equals("HTC One SV") || model.equals("HTC One sv") || model.equals("HTC One SV BLK") || model.equals("C525c") || model.equals("HTC Desire 300")|| model.equals("HTC Desire 400 dual sim")|| model.equals("HTC T528w")|| model.equals("HTC_Desire_500")|| model.equals("HTC Desire 500")|| model.equals("HTC Desire 500 dual sim")) {
            threshold = 93.8F;
            delay = 115;
            gain = 0.2F;
        }
        else if (model.equals("C1904") || model.equals("C1905") || model.equals("C2004") || model.equals("C2005")){
            threshold = 89.2F;
            delay = 50;
            gain = 0.5F;
  	}
        else if (model.equals("SBM205SH") || model.equals("WX04SH")) {
            threshold = 88.8F;
            delay = 80;
            gain = 0.15F;
  	}
        else if (model.equals("GT-I8190") || model.equals("GT-I8190N") || model.equals("GT-I8190L") || model.equals("GT-I8190T") || model.equals("SM-G730W8") || model.equals("SM-G730V") || model.equals("SAMSUNG-SM-G730A") || model.equals("GT-I8200") || model.equals("GT-I8200Q") || model.equals("GT-I8200L") || model.equals("GT-I8200N") || model.equals("SM-G316HU") ||model.equals("SM-G316M") || model.equals("SM-G316ML") || model.equals("SM-G316U")){
            threshold = 86.4F;
            delay = 120;
            gain = 0.3F;
        }
        else if (model.equals("GT-S7562") || model.equals("GT-S7562d") || model.equals("GT-S7562L") || model.equals("GT-S7582") || model.equals("GT-S7582L") || model.equals("GT-S7710") || model.equals("GT-S7710L") || model.equals("SAMSUNG-SGH-I547") || model.equals("SGH-I547C") || model.equals("SGH-T599") || model.equals("SPH-M840") || model.equals("SCH-I200") || model.equals("SCH-I415") || model.equals("SCH-R830") || model.equals("SCH-R830C") || model.equals("SPH-M950") || model.equals("SPH-L300") || model.equals("SGH-T699") || model.equals("SGH-T399") || model.equals("SGH-T399N") || model.equals("SCH-I759") || model.equals("GT-S7273T")) {
            threshold = 86.4F;
            delay = 30;
            gain = -0.15F;
            // These three models end with delay 0 and gain 0, the same as a threshold-only branch.
            // getDelay() returns -1 for them, while the others in the branch get 30.
            if (model.equals("GT-S7562") || model.equals("GT-S7562d") || model.equals("GT-S7562L")) {
                delay = 0;
                gain = 0F;
            }
        }
        else if (model.equals("GT-S7560") || model.equals("GT-S7560M") || model.equals("SM-G313F") || model.equals("SM-G313H") || model.equals("SM-G313HZ") || model.equals("SM-G313HN") || model.equals("SM-G313HU") || model.equals("SM-G313M") || model.equals("SM-G313ML") || model.equals("SM-G313MU") || model.equals("GT-S7270") || model.equals("GT-S7270L") || model.equals("GT-S7272") || model.equals("GT-S7275B") || model.equals("GT-S7275R") || model.equals("GT-S7275T") || model.equals("GT-S7275Y") || model.equals("SM-G318H") || model.equals("SM-G318HZ") || model.equals("SM-G318ML") || model.equals("SM-S765C") || model.equals("GT-S7262") || model.equals("GT-S7580") || model.equals("GT-S7580E") || model.equals("GT-S7580L") || model.equals("GT-S7583T") || model.equals("GT-S7568") || model.equals("GT-S7390") || model.equals("GT-S7390L") || model.equals("GT-S7390G") || model.equals("GT-S7392") || model.equals("GT-S7392L")) {
            threshold = 86.4F;
            delay = 30;
            gain = -0.15F;
        }
        else if (model.equals("SM-J105B") || model.equals("SM-J105F") || model.equals("SM-J105H") || model.equals("SM-J105M") || model.equals("SM-J106B") || model.equals("SM-J106H")) {
            threshold = 86.4F;
            delay = 110;
            gain = 0.1F;
        }
        else if (model.equals("SM-G160N") || model.equals("SGH-T599N") || model.equals("SM-G155S")){ 
            threshold = 82.3F;
        }
        else {
            // -1 marks the model as unrecognised. isTablet turns this into a screen-size check.
            // Delay and gain stay 0, so getDelay() also returns -1.
            threshold = -1F;
        }
        // This check runs after the chain, whichever branch matched, so it sets only the flag and
        // leaves threshold, delay and gain as the chain chose them.
        if (model.equals("TURKCELL T40") || model.equals("Z10") || model.equals("N-01D") || model.equals("ISW11K") || model.equals("URBANO PROGRESSO")) {
            enabled = false;
        }
    }

    /**
     * Returns either the matched branch's value, between 82.3 and 409.5, or -1 for an unrecognised
     * model. isTablet calls this method rather than reading the field, with the same result.
     */
    public float getThreshold(){
        return threshold;
    }

    /**
     * Returns the delay only when it is usable alongside a gain; every other case collapses to -1.
     * For example, threshold-only branches give -1, delay 40 with gain -0.2 gives 40, and delay 50
     * with gain 0 gives -1.
     */
    public int getDelay(){
        // Gain is assigned only from float literals, so != 0F is an exact comparison. A negative
        // gain passes this test, which is why branches with gain -0.3 still report their delay.
        if (delay > 0 &&  gain != 0F){
            return delay;
        }
        // Covers unrecognised models, branches that set only a threshold, the branch that sets a
        // delay without a gain, and the inner override that resets delay and gain to 0.
        return -1;
    }

    /**
     * Returns the raw gain. Matched branches set values from -0.4 to 0.6. 0 means either an
     * unrecognised model or a branch that set no gain. Unlike getDelay, it has no -1 marker.
     */
    public float getGain(){
        return gain;
    }

    /**
     * Decides in a fixed order. Explicit true lists come first, then explicit false lists, then
     * the threshold, then the screen size for unrecognised models. The false lists must come
     * before the threshold test, because many models they name have thresholds above 160.
     */
    public boolean isTablet() {
        // Forces true regardless of threshold or screen. Models here that no constructor branch
        // names would otherwise get -1 and depend on the screen-size test.
        if (model.equals("GT-P6200") || model.equals("GT-P6210") || model.equals("A100") || model.equals("A101") || model.equals("LIFETAB_S786X")) {
            return true;
        }
        else if (model.equals("VS890 4G")) {
            return true;
        }
        else if (model.equals("SM-T970") || model.equals("SM-T976N") || model.equals("SM-T976B") || model.equals("SM-T590") || model.equals("SM-T595") || model.equals("SM-T595N") || model.equals("SM-T500") || model.equals("SM-P610") || model.equals("SM-P615") || model.equals("SM-T510") || model.equals("SM-T515") || model.equals("SM-T515N") || model.equals("SM-T580") || model.equals("SM-T585") || model.equals("SM-P585") || model.equals("SM-P585N0") || model.equals("SM-T810") || model.equals("SM-T813") || model.equals("SM-T815") || model.equals("SM-T815N0") || model.equals("SM-T815Y") || model.equals("SM-T819") || model.equals("SM-T820") || model.equals("SM-T825") || model.equals("SM-T825N0") || model.equals("SM-T561") || model.equals("SM-T567V") || model.equals("SM-T320") || model.equals("SM-T321") || model.equals("SM-T325") || model.equals("SM-T700") || model.equals("SM-T705")|| model.equals("SM-T705M")||model.equals("SC-03G")|| model.equals("SM-T705Y")|| model.equals("GT-N5100") || model.equals("GT-N5105") || model.equals("GT-N5110") || model.equals("GT-N5120") || model.equals("SHW-M500W") || model.equals("SM-T310") || model.equals("SM-T311") || model.equals("SM-T315") || model.equals("SM-T330") || model.equals("SM-T330NU") || model.equals("SM-T331") || model.equals("SM-T335") || model.equals("SM-T337V") || model.equals("SM-T710") || model.equals("SM-T715") || model.equals("SM-T715N0") || model.equals("SM-T719") || model.equals("SM-T375S") || model.equals("SM-P200") || model.equals("SM-P205") || model.equals("GT-P6800") || model.equals("SC-01E") || model.equals("LG-V930") || model.equals("LG-V500") || model.equals("P01T_1") || model.equals("P01MA") || model.equals("Nexus 9") || model.equals("ASUS_P00I") || model.equals("Lenovo YT3-X90X") || model.equals("Lenovo YT-X703F") || model.equals("Lenovo TB-X606F")) {
            return false;
        }
        else if (model.equals("PMT3408_4G")){
            return false;
        }
        else if (model.equals("MediaPad T2 10.0 Pro")){
            return false;
        }
        else {
            // Masking screenLayout with SCREENLAYOUT_SIZE_MASK keeps only the size-class bits, so
            // other layout flags cannot affect the comparison with XLARGE. This value is computed
            // before the threshold test even when that test decides. It requires the stored
            // Context to be non-null.
            boolean isXlargeScreen = ((context.getResources().getConfiguration().screenLayout &
                Configuration.SCREENLAYOUT_SIZE_MASK) ==
                Configuration.SCREENLAYOUT_SIZE_XLARGE);
            // The test is strict. 160.5 returns true, while any threshold of 160 or below returns
            // false unless the next check applies.
            if (getThreshold() > 160F){
                return true;
            }
            // Unknown models fall back to the screen size class.
            if (getThreshold() <= 0F && isXlargeScreen){
                // Only -1 from the constructor's final else can satisfy threshold ≤ 0. A
                // recognised model never reaches the screen-size answer here.
                return true;
            }
        }
        // Reached by recognised models with thresholds from 82.3 to 160, whatever their screen,
        // and by unrecognised models whose screen size class is not extra-large.
        return false;
    }

    /**
     * False only for the models named in the check after the constructor's lookup chain. That
     * check does not touch the other values, so those models can still report a threshold, delay
     * and gain.
     */
    public boolean isEnabled(){
        return enabled;
    }
}
