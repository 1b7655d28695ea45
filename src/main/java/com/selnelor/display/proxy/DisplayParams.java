/*
 * Holds sixty-one int slots that cross a binder call as one flat block of values. writeFields puts
 * slot0 through slot60 into a Parcel one int after another, and readFields takes them back out, so
 * a change to one method has to be made in the other as well. DisplayParamsCreator, reached
 * through CREATOR, builds an instance and fills it with readFields. The service stub in this
 * package writes a returned instance with writeFields after a presence flag. The slots are public
 * and mutable and carry no synchronization, so an instance shared between threads needs outside
 * coordination.
 */
package com.selnelor.display.proxy;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The field initialisers give slot1 through slot43 the value one less than their index, so slot10
 * is 9. slot44 through slot60 restart at 64, so slot50 is 64 + (50 - 44) = 70, and slot0 is 0.
 * These defaults last only on an instance that has not been through readFields, because that
 * method overwrites all sixty-one slots.
 */
public final class DisplayParams {

    /**
     * This is the Parcelable.Creator for the type. It allocates with the no-argument constructor
     * and then calls readFields, so an instance built through it starts from the defaults and ends
     * with the parcel's values.
     */
    public static final Parcelable.Creator<DisplayParams> CREATOR = new DisplayParamsCreator();

    // slot 0
    public int slot0 = 0;

    // slot 1
    public int slot1 = 0;

    // slot 2
    public int slot2 = 1;

    // slot 3
    public int slot3 = 2;

    // slot 4
    public int slot4 = 3;

    // slot 5
    public int slot5 = 4;

    // slot 6
    public int slot6 = 5;

    // slot 7
    public int slot7 = 6;

    // slot 8
    public int slot8 = 7;

    // slot 9
    public int slot9 = 8;

    // slot 10
    public int slot10 = 9;

    // slot 11
    public int slot11 = 10;

    // slot 12
    public int slot12 = 11;

    // slot 13
    public int slot13 = 12;

    // slot 14
    public int slot14 = 13;

    // slot 15
    public int slot15 = 14;

    // slot 16
    public int slot16 = 15;


    // slot 17
    public int slot17 = 16;

    // slot 18
    public int slot18 = 17;

    // slot 19
    public int slot19 = 18;

    // slot 20
    public int slot20 = 19;

    // slot 21
    public int slot21 = 20;

    // slot 22
    public int slot22 = 21;

    // slot 23
    public int slot23 = 22;

    // slot 24
    public int slot24 = 23;

    // slot 25
    public int slot25 = 24;

    // slot 26
    public int slot26 = 25;

    // slot 27
    public int slot27 = 26;

    // slot 28
    public int slot28 = 27;

    // slot 29
    public int slot29 = 28;

    // slot 30
    public int slot30 = 29;

    // slot 31
    public int slot31 = 30;

    // slot 32
    public int slot32 = 31;


    // slot 33
    public int slot33 = 32;

    // slot 34
    public int slot34 = 33;

    // slot 35
    public int slot35 = 34;

    // slot 36
    public int slot36 = 35;

    // slot 37
    public int slot37 = 36;

    // slot 38
    public int slot38 = 37;

    // slot 39
    public int slot39 = 38;

    // slot 40
    public int slot40 = 39;

    // slot 41
    public int slot41 = 40;

    // slot 42
    public int slot42 = 41;

    // slot 43
    public int slot43 = 42;

    // slot 44
    public int slot44 = 64;

    // slot 45
    public int slot45 = 65;

    // slot 46
    public int slot46 = 66;

    // slot 47
    public int slot47 = 67;

    // slot 48
    public int slot48 = 68;

    // slot 49
    public int slot49 = 69;

    // slot 50
    public int slot50 = 70;

    // slot 51
    public int slot51 = 71;

    // slot 52
    public int slot52 = 72;

    // slot 53
    public int slot53 = 73;

    // slot 54
    public int slot54 = 74;

    // slot 55
    public int slot55 = 75;

    // slot 56
    public int slot56 = 76;

    // slot 57
    public int slot57 = 77;

    // slot 58
    public int slot58 = 78;

    // slot 59
    public int slot59 = 79;

    // slot 60
    public int slot60 = 80;


    // Writes every slot in declaration order; readFields must read them back in the same order.
    public final void writeFields(Parcel dest) {
        // Each writeInt appends four bytes, so a full call adds 61 × 4 = 244 bytes to dest from
        // its current position. Adding or dropping a slot here without the same change in
        // readFields moves every later value one place.
        dest.writeInt(slot0);
        dest.writeInt(slot1);
        dest.writeInt(slot2);
        dest.writeInt(slot3);
        dest.writeInt(slot4);
        dest.writeInt(slot5);
        dest.writeInt(slot6);
        dest.writeInt(slot7);
        dest.writeInt(slot8);
        dest.writeInt(slot9);
        dest.writeInt(slot10);
        dest.writeInt(slot11);
        dest.writeInt(slot12);
        dest.writeInt(slot13);
        dest.writeInt(slot14);
        dest.writeInt(slot15);
        dest.writeInt(slot16);
        dest.writeInt(slot17);
        dest.writeInt(slot18);
        dest.writeInt(slot19);
        dest.writeInt(slot20);
        dest.writeInt(slot21);
        dest.writeInt(slot22);
        dest.writeInt(slot23);
        dest.writeInt(slot24);
        dest.writeInt(slot25);
        dest.writeInt(slot26);
        dest.writeInt(slot27);
        dest.writeInt(slot28);
        dest.writeInt(slot29);
        dest.writeInt(slot30);
        dest.writeInt(slot31);
        dest.writeInt(slot32);
        dest.writeInt(slot33);
        dest.writeInt(slot34);
        dest.writeInt(slot35);
        dest.writeInt(slot36);
        dest.writeInt(slot37);
        dest.writeInt(slot38);
        dest.writeInt(slot39);
        dest.writeInt(slot40);
        dest.writeInt(slot41);
        dest.writeInt(slot42);
        dest.writeInt(slot43);
        // slot44 is the first slot whose default breaks the run, starting at 64 rather than 43,
        // but on the wire it is written like any other int.
        dest.writeInt(slot44);
        dest.writeInt(slot45);
        dest.writeInt(slot46);
        dest.writeInt(slot47);
        dest.writeInt(slot48);
        dest.writeInt(slot49);
        dest.writeInt(slot50);
        dest.writeInt(slot51);
        dest.writeInt(slot52);
        dest.writeInt(slot53);
        dest.writeInt(slot54);
        dest.writeInt(slot55);
        dest.writeInt(slot56);
        dest.writeInt(slot57);
        dest.writeInt(slot58);
        dest.writeInt(slot59);
        // Nothing marks the end of the block, so a reader must know to stop after slot60, and
        // whatever is written to dest afterwards follows directly.
        dest.writeInt(slot60);
    }

    /**
     * Reads sixty-one ints from the parcel's current position into slot0 through slot60, replacing
     * the defaults. It consumes the 244 bytes writeFields produced, so the position ends just past
     * the block and any following data can be read next.
     */
    public final void readFields(Parcel source) {
        slot0 = source.readInt();
        slot1 = source.readInt();
        slot2 = source.readInt();
        slot3 = source.readInt();
        slot4 = source.readInt();
        slot5 = source.readInt();
        slot6 = source.readInt();
        slot7 = source.readInt();
        slot8 = source.readInt();
        slot9 = source.readInt();
        slot10 = source.readInt();
        slot11 = source.readInt();
        slot12 = source.readInt();
        slot13 = source.readInt();
        slot14 = source.readInt();
        slot15 = source.readInt();
        slot16 = source.readInt();
        slot17 = source.readInt();
        slot18 = source.readInt();
        slot19 = source.readInt();
        slot20 = source.readInt();
        slot21 = source.readInt();
        slot22 = source.readInt();
        slot23 = source.readInt();
        slot24 = source.readInt();
        slot25 = source.readInt();
        slot26 = source.readInt();
        slot27 = source.readInt();
        slot28 = source.readInt();
        slot29 = source.readInt();
        slot30 = source.readInt();
        slot31 = source.readInt();
        slot32 = source.readInt();
        slot33 = source.readInt();
        slot34 = source.readInt();
        slot35 = source.readInt();
        slot36 = source.readInt();
        slot37 = source.readInt();
        slot38 = source.readInt();
        slot39 = source.readInt();
        slot40 = source.readInt();
        slot41 = source.readInt();
        slot42 = source.readInt();
        slot43 = source.readInt();
        // slot44 receives the forty-fifth int read, which matches its place in writeFields.
        slot44 = source.readInt();
        slot45 = source.readInt();
        slot46 = source.readInt();
        slot47 = source.readInt();
        slot48 = source.readInt();
        slot49 = source.readInt();
        slot50 = source.readInt();
        slot51 = source.readInt();
        slot52 = source.readInt();
        slot53 = source.readInt();
        slot54 = source.readInt();
        slot55 = source.readInt();
        slot56 = source.readInt();
        slot57 = source.readInt();
        slot58 = source.readInt();
        slot59 = source.readInt();
        slot60 = source.readInt();
    }
}
