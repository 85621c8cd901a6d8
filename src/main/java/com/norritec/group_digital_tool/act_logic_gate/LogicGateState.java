/*
 * Holds the bits of a small logic gate simulator and derives the output from the gate code. The
 * inputs are expected to be 0 or 1.
 */
package com.norritec.group_digital_tool.act_logic_gate;

public class LogicGateState {
    //and,or, not, nand, nor, xor
    int gateType; // gate type
    int input0;
    int input1;
    int input2;
    int output;

    public LogicGateState(int gateType) {
        this.gateType = gateType;
    }

    /**
     * Codes outside 0 to 5 leave the output as it was. For example, NAND with input1 = 1 and
     * input2 = 1 gives 1 - (1 & 1) = 0, and XOR with 1 and 0 gives 1.
     */
    public void computeOutput() {
        switch(gateType) {
            case 0: // and
                output = input1 & input2;
                break;
            case 1: // or
                output = input1 | input2;
                break;
            case 2: // not
                output = 1 - input0;
                break;
            case 3: // nand
                output = 1 - (input1 & input2);
                break;
            case 4: // nor
                output = 1 - (input1 | input2);
                break;
            case 5: // xor
                output = (input1 == input2) ? 0 : 1;
                break;
        }
    }
}
