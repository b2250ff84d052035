/*
 * Robolectric tests of the hotel partner sign-up. Native graphics mode is on, so pictures are
 * really encoded and decoded. A test fills the form once the server's cities have loaded, supplies
 * a picture as the gallery would (a content Uri from the app's FileProvider) or as a camera would
 * (a file at the screen's EXTRA_OUTPUT Uri), sends the form, and checks the server's stored
 * HotelReg. The sent image must be a JPEG scaled down from the 1224x1632 PNG. Before each test,
 * FileProvider's static cache is emptied so Uris resolve against that test's folders.
 */
package com.obdatix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static com.obdatix.HotelTest.answer;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.Spinner;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;

import com.obdatix.activities.HotelPartnerRegActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.List;
import java.util.Map;

import sahl.tech.obdatix.R;
import server.Store;

/** Hotel partner sign-up: cities from the server, a picture from the gallery or camera, the multipart request. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HotelPartnerTest extends AppTestBase {

    /** FileProvider keeps the folders it first saw; each Robolectric test has new ones. */
    @Before
    public void forgetFileProviderFolders() throws Exception {
        // The cache is a private static field, so it is reached by reflection, and get(null) reads
        // it without an instance.
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    @Test
    public void signUpSendsTheFormWithTheGalleryPictureAndSuccessClosesTheScreen() throws Exception {
        HotelPartnerRegActivity form = openForm("reservations@dahabshiil-hotel.example");
        // Starts the library choice and captures the request the screen sends for a result.
        ShadowActivity.IntentForResult picker = choose(form, "Choose from Library");
        // The started intent is a chooser; the GET_CONTENT request is wrapped inside it under
        // EXTRA_INTENT.
        assertEquals(Intent.ACTION_GET_CONTENT, ((Intent) picker.intent.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
        pick(form, picker, "lobby.png");
        // After a pick, the picture button's label changes to show that a file was chosen.
        assertEquals("File Selected...", text(form, R.id.chooseHotelImg));

        click(form, R.id.registerBtn);
        assertEquals("Thank you, Dahabshiil Hotel is registered. We will contact you after checking the details.", answer());
        assertTrue(form.isFinishing());

        Store.HotelReg reg = server.store().hotelRegs.get(0);
        // Comparing two lists shows every field on a mismatch. "3" is the city id the server gives
        // Hargeisa, which openForm selects.
        assertEquals(List.of("Dahabshiil Hotel", "reservations@dahabshiil-hotel.example", "634100200", "3", "Road 1, Hargeisa",
                        "Ayaan Farah", "ayaan@example.com", "634100300", "partner123"),
                List.of(reg.name, reg.email, reg.phone, reg.city_id, reg.address, reg.owner_name, reg.owner_email,
                        reg.owner_phone, reg.owner_password));
        // The stored name is the picked file's name, while the bytes are the re-encoded picture.
        assertEquals("lobby.png", reg.image_name);
        assertSentJpeg(reg.image);
    }

    @Test
    public void aPictureFromTheCameraIsSent() throws Exception {
        ComponentName camera = new ComponentName("com.example.camera", "com.example.camera.Capture");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(camera);
        IntentFilter capture = new IntentFilter(MediaStore.ACTION_IMAGE_CAPTURE);
        capture.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(camera, capture);

        HotelPartnerRegActivity form = openForm("reservations@dahabshiil-hotel.example");
        ShadowActivity.IntentForResult shot = choose(form, "Take Photo");
        // The Uri where the screen expects the photo; its last segment names the file to write.
        Uri output = shot.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // Writes the picture where a camera would, in the app's external Pictures folder under
        // that name.
        picture(new File(form.getExternalFilesDir(Environment.DIRECTORY_PICTURES), output.getLastPathSegment()));
        // The result carries no data Intent, because a camera writes to EXTRA_OUTPUT instead.
        shadowOf(form).receiveResult(shot.intent, Activity.RESULT_OK, null);
        settle();

        click(form, R.id.registerBtn);
        assertTrue(answer().startsWith("Thank you"));
        Store.HotelReg reg = server.store().hotelRegs.get(0);
        assertEquals(output.getLastPathSegment(), reg.image_name);
        assertSentJpeg(reg.image);
    }

    @Test
    public void withoutAPictureTheFormIsSentWithoutOne() {
        HotelPartnerRegActivity form = openForm("reservations@dahabshiil-hotel.example");
        click(form, R.id.registerBtn);
        assertTrue(answer().startsWith("Thank you"));
        // Without a picture, the image part arrives with zero bytes rather than being left out.
        assertEquals(0, server.store().hotelRegs.get(0).image.length);
    }

    @Test
    public void aRefusalOrNoNetworkKeepsTheFormOpenAndATryAgainStillSendsThePicture() throws Exception {
        HotelPartnerRegActivity form = openForm("stay@lidosands.example"); // Lido Sands' own address
        ShadowActivity.IntentForResult picker = choose(form, "Choose from Library");
        pick(form, picker, "front.png");

        click(form, R.id.registerBtn);
        assertEquals("The email stay@lidosands.example is already registered", answer());
        assertFalse(form.isFinishing());
        assertTrue(server.store().hotelRegs.isEmpty());

        // The current network is saved so it can be put back after the offline attempt.
        ConnectivityManager network = (ConnectivityManager) form.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo connected = network.getActiveNetworkInfo();
        shadowOf(network).setActiveNetworkInfo(null);
        click(form, R.id.registerBtn);
        // While offline, no dialog is left showing after the tap.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        shadowOf(network).setActiveNetworkInfo(connected);

        // Only the email changes; the retry must still carry the picture picked before the
        // refusal.
        type(form, R.id.hotelEmailEdt, "desk@dahabshiil-hotel.example");
        click(form, R.id.registerBtn);
        assertTrue(answer().startsWith("Thank you"));
        assertSentJpeg(server.store().hotelRegs.get(0).image);
    }

    /** The form with the cities from the server, filled in with the hotel in Hargeisa. */
    private HotelPartnerRegActivity openForm(String hotelEmail) {
        // Granting storage and camera permissions up front lets the picture flows go ahead without
        // a permission prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        HotelPartnerRegActivity form = start(HotelPartnerRegActivity.class);
        Spinner city = form.findViewById(R.id.hotelCitySp);
        // Both cities have arrived from the server; the order checked below is the order the
        // server sends them in.
        waitFor(() -> city.getCount() == 2);
        assertEquals("Mogadishu", city.getItemAtPosition(0));
        assertEquals("Hargeisa", city.getItemAtPosition(1));
        // Hargeisa is chosen without animation, and settle then lets the selection listener run.
        city.setSelection(1, false);
        settle();
        type(form, R.id.hotelNameEdt, "Dahabshiil Hotel");
        type(form, R.id.hotelEmailEdt, hotelEmail);
        type(form, R.id.hotelMobileEdt, "634100200");
        type(form, R.id.hotelAddressEdt, "Road 1, Hargeisa");
        type(form, R.id.ownerNameEdt, "Ayaan Farah");
        type(form, R.id.ownerEmailEdt, "ayaan@example.com");
        type(form, R.id.ownerMobileEdt, "634100300");
        type(form, R.id.passwordEdt, "partner123");
        return form;
    }

    /** Taps the picture button and the choice, and returns the request the screen started. */
    private static ShadowActivity.IntentForResult choose(HotelPartnerRegActivity form, String choice) {
        // The tap opens a list dialog of choices; settle runs before the list is read.
        click(form, R.id.chooseHotelImg);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        settle();
        for (int i = 0; i < dialog.getListView().getCount(); i++) {
            // Entries are matched by their shown text, and only a matching entry is clicked.
            if (choice.equals(dialog.getListView().getItemAtPosition(i).toString())) {
                shadowOf(dialog.getListView()).performItemClick(i);
            }
        }
        settle();
        // Returns the activity-for-result request that the chosen entry started.
        return shadowOf(form).getNextStartedActivityForResult();
    }

    /** The picker's answer: a content Uri of a picture, here one served by the app's own FileProvider. */
    private static void pick(HotelPartnerRegActivity form, ShadowActivity.IntentForResult picker, String name) throws Exception {
        // The PNG is written into the app's external Pictures folder, which the provider serves.
        File picture = picture(new File(form.getExternalFilesDir(Environment.DIRECTORY_PICTURES), name));
        // The authority must match the provider the app declares, or no Uri is built for the file.
        Uri uri = FileProvider.getUriForFile(form, "sahl.tech.obdatix.provider", picture);
        // Delivers the pick as a gallery would: RESULT_OK with the content Uri as data.
        shadowOf(form).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(uri));
        settle();
    }

    /** A real 1224x1632 PNG picture. */
    private static File picture(File file) throws Exception {
        // A single flat colour at full size; the upload check only needs the dimensions to shrink.
        Bitmap bitmap = Bitmap.createBitmap(1224, 1632, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.rgb(30, 120, 200));
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value has no effect; the file is closed by
            // try-with-resources.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** The uploaded part is a JPEG no larger than 612x816. */
    private static void assertSentJpeg(byte[] image) {
        // Bytes FF D8 are the JPEG start-of-image marker; masking with 0xFF compares the signed
        // bytes as 0 to 255.
        assertTrue(image.length > 2 && (image[0] & 0xFF) == 0xFF && (image[1] & 0xFF) == 0xD8);
        BitmapFactory.Options size = new BitmapFactory.Options();
        // Reading bounds only gives the width and height without decoding the pixels.
        size.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(image, 0, image.length, size);
        // On failure the message shows the size as WxH. A width above zero shows that the bytes
        // decoded at all.
        assertTrue(size.outWidth + "x" + size.outHeight, size.outWidth > 0 && size.outWidth <= 612 && size.outHeight <= 816);
    }
}
