/*
 * Holds seven link-budget terms and their sum, and can travel through a Bundle as a Parcelable.
 * Callers set and read each term by index, 0 to 6 in constructor order, and index 7 reads the
 * result; setParam and getValue share this mapping. Setters only store values, so the result
 * changes solely when calculate runs, and callers must invoke it after changing terms. Parceling
 * writes and reads all eight doubles in one fixed order, so a restored instance matches the saved
 * one exactly.
 */
package com.norritec.group_rf.act_link_budget;

import android.os.Parcel;
import android.os.Parcelable;

public class LinkBudget implements Parcelable {
    double  power;
    double  txGain;
    double  pathLoss;
    double  cableLoss;
    double  connectorLoss;
    double  rxGain;
    double  margin;
    /**
     * Sum from the last calculate call; it stays 0 after the seven-argument constructor until
     * calculate runs.
     */
    double  result;

    public LinkBudget(double power, double txGain, double pathLoss, double cableLoss, double connectorLoss, double rxGain, double margin){
        this.power = power;
        this.txGain = txGain;
        this.pathLoss = pathLoss;
        this.cableLoss = cableLoss;
        this.connectorLoss = connectorLoss;
        this.rxGain = rxGain;
        this.margin = margin;
    }

    /**
     * An index outside 0 to 6 matches no case and leaves the model unchanged, with no error.
     */
    public void setParam(int i, double value) {
        switch(i)
        {
            case 0:
                setPower(value);
                break;
            case 1:
                setTxGain(value);
                break;
            case 2:
                setPathLoss(value);
                break;
            case 3:
                setCableLoss(value);
                break;
            case 4:
                setConnectorLoss(value);
                break;
            case 5:
                setRxGain(value);
                break;
            case 6:
                setMargin(value);
                break;
        }
    }

    public void calculate() {
        // Setters never recompute, so result is stale until this runs. With the activity defaults:
        // 20 + 10 - 114 - 2 - 2 + 14 - 2 = -76.
        result = power + txGain- pathLoss - cableLoss - connectorLoss + rxGain - margin;
    }

    public void setPower(double power) {
        this.power = power;
    }

    public void setTxGain(double txGain) {
        this.txGain = txGain;
    }

    public void setPathLoss(double pathLoss) {
        this.pathLoss = pathLoss;
    }

    public void setCableLoss(double cableLoss) {
        this.cableLoss = cableLoss;
    }

    public void setConnectorLoss(double connectorLoss) {
        this.connectorLoss = connectorLoss;
    }

    public void setRxGain(double rxGain) {
        this.rxGain = rxGain;
    }

    public void setMargin(double margin) {
        this.margin = margin;
    }




    public double getResult() {
        return result;
    }

    public double getPower() {
        return power;
    }

    public double getTxGain() {
        return txGain;
    }

    public double getPathLoss() {
        return pathLoss;
    }

    public double getCableLoss() {
        return cableLoss;
    }

    public double getConnectorLoss() {
        return connectorLoss;
    }

    public double getRxGain() {
        return rxGain;
    }

    public double getMargin() {
        return margin;
    }

    /**
     * Index 7 returns the stored result rather than a term. Any other index outside 0 to 7 falls
     * through to 0.0, which cannot be told apart from a real zero.
     */
    public double getValue(int i) {
        switch (i)
        {
            case 0:
                return getPower();
            case 1:
                return getTxGain();
            case 2:
                return getPathLoss();
            case 3:
                return getCableLoss();
            case 4:
                return getConnectorLoss();
            case 5:
                return getRxGain();
            case 6:
                return getMargin();
            case 7:
                return getResult();
        }

        return 0.0;
    }





    /**
     * Android reads this static CREATOR field to rebuild instances from a parcel, as getParcelable
     * does in the activity's restoreState.
     */
    public static final Parcelable.Creator<LinkBudget> CREATOR
            = new Parcelable.Creator<LinkBudget>() {
        public LinkBudget createFromParcel(Parcel in) {
            return new LinkBudget(in);
        }

        public LinkBudget[] newArray(int size) {
            return new LinkBudget[size];
        }
    };

    /**
     * Reads fields in exactly the order writeToParcel writes them, and reordering either side
     * would shift values into the wrong terms. The result is read back too, so a restored model
     * reports its last sum even before calculate runs again.
     */
    public LinkBudget(Parcel p) {
        power = p.readDouble();
        txGain = p.readDouble();
        pathLoss = p.readDouble();
        cableLoss = p.readDouble();
        connectorLoss = p.readDouble();
        rxGain = p.readDouble();
        margin = p.readDouble();
        result = p.readDouble();
    }

    @Override
    public int describeContents() {
        // The parcel holds only doubles, so no special content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(power);
        dest.writeDouble(txGain);
        dest.writeDouble(pathLoss);
        dest.writeDouble(cableLoss);
        dest.writeDouble(connectorLoss);
        dest.writeDouble(rxGain);
        dest.writeDouble(margin);
        dest.writeDouble(result);
    }
}
