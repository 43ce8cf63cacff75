package com.velmerex.heymoto.utilis;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.util.Log;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Opens the system phone number picker from the wrapped activity and writes the picked phone
 * number into an EditText. The picker answers the wrapped activity, which must hand its
 * onActivityResult on to this object's.
 */
public class Contacto extends AppCompatActivity {

    /**
     * Must differ from other request codes the same activity handles, so results are not mixed up.
     */
    private static final int PICK_CONTACT_REQUEST = 12345; // Código único para identificar la solicitud
    EditText et_celular_remitente;
    Activity context;

    public Contacto(Activity context) {
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public void buscarContacto(EditText et_celular_rem) {
        // Stored so the result handler knows which field to fill. It is set before the picker is
        // launched.
        this.et_celular_remitente = et_celular_rem;
        Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.CommonDataKinds.Phone.CONTENT_URI);
        context.startActivityForResult(intent, PICK_CONTACT_REQUEST);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.d("Selected Co111ntact", "entro pero no se que amscacacce");
        if (requestCode == PICK_CONTACT_REQUEST && resultCode == RESULT_OK) {
            Log.d("Selected Contact", "entro pero no se que amscacacce");

            Uri contactUri = data.getData();
            String[] projection = {ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME, ContactsContract.CommonDataKinds.Phone.NUMBER};
            Cursor cursor = context.getContentResolver().query(contactUri, projection, null, null, null);

            // A null or empty cursor leaves the field untouched.
            if (cursor != null && cursor.moveToFirst()) {
                int nameColumnIndex = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME);
                int numberColumnIndex = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER);

                String name = cursor.getString(nameColumnIndex);
                String number = cursor.getString(numberColumnIndex);

                // Ahora tienes el nombre y el número del contacto seleccionado
                Log.d("Selected Contact", "Name: " + name);
                Log.d("Selected Contact", "Number: " + number);

                // Replaces any text already in the field.
                et_celular_remitente.setText(number);


            }
            if (cursor != null) cursor.close();
        }
    }


}
