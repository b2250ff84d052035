/*
 * Collects a hotel partner's registration details and an optional photo, then posts them as one
 * multipart request. onCreate wires the views, binds the city spinner to cityArrStr and starts
 * fetchCities, whose reply fills cityArr and cityArrStr in step, so one spinner position indexes
 * both. The photo button checks permissions, and then selectImage launches the camera or a gallery
 * picker. onActivityResult compresses the picture into the cache directory and leaves a stream
 * over it in selected_img_ioStream. The register button passes that stream to submitRegistration,
 * which reads it into bytes and hands the reply to CustomerDataResponseHandler.
 */
package com.obdatix.activities;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.FileProvider;

import com.hbb20.CountryCodePicker;
import com.obdatix.AppBaseActivity;
import com.obdatix.extensions.ExtensionsKt;
import com.obdatix.extensions.NetworkExtensionKt;
import com.obdatix.model.RequestModel;
import com.obdatix.network.RestApis;
import com.obdatix.utilsHelper.FileUtil;

import j.f.a.DialogDoubleButton;
import id.zelory.compressor.Compressor;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import sahl.tech.obdatix.R;

public final class HotelPartnerRegActivity extends AppBaseActivity {

    private Toolbar mToolbar;
    private AppCompatButton registerBtn;
    private EditText hotelNameEdt;
    private EditText hotelEmailEdt;
    private Spinner hotelCitySp;
    private EditText hotelAddressEdt;
    private AppCompatButton chooseHotelImg;
    private EditText ownerNameEdt;
    private EditText ownerEmailEdt;
    private EditText ownerMobileEdt;
    private CountryCodePicker ocountryCodePicekr;
    private EditText hotelMobileEdt;
    private CountryCodePicker hcountryCodePicekr;
    private EditText passwordEdt;
    /**
     * Backed by cityArrStr; the adapter keeps that list object, so names added to it appear after
     * notifyDataSetChanged.
     */
    private ArrayAdapter<String> cityAdapter;
    /**
     * Kept parallel to cityArrStr: entry i here holds the id for name i there, and onItemSelected
     * relies on that.
     */
    private ArrayList<RequestModel.CityArr> cityArr = new ArrayList<>();
    private ArrayList<String> cityArrStr = new ArrayList<>();
    /**
     * City id sent as the cityId part; it stays empty until the spinner reports a selection.
     */
    private String selectedCity = "";

    /**
     * Request codes: permissions use 200, gallery results come back with 1 and camera results with
     * 0, so onActivityResult can tell the two image sources apart.
     */
    private final int PERMISSION_REQUEST_CODE = 200;
    private final int SELECT_FILE = 1;
    private int REQUEST_CAMERA = 0;
    private String userChoosenTask = "";
    /**
     * Name of the chosen image file, used as the multipart filename; set on each successful
     * gallery or camera pick.
     */
    private String fileName = "";
    private File photoFile;
    /**
     * Absolute path of the camera's output file. createImageFile sets it before the camera
     * launches, and onActivityResult reads it back.
     */
    private String imageFilePath = "";
    private Bitmap selected_img_bitmap;
    /**
     * The single pending image to upload. It is null until a picture is chosen, and it is replaced
     * by a fresh stream after each pick and after each submit.
     */
    private InputStream selected_img_ioStream;

    /**
     * Binds every view before anything reads it, attaches the spinner and button listeners, then
     * starts the city download.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hotel_partner_reg);

        mToolbar = findViewById(R.id.mToolbar);
        registerBtn = findViewById(R.id.registerBtn);
        hotelNameEdt = findViewById(R.id.hotelNameEdt);
        hotelEmailEdt = findViewById(R.id.hotelEmailEdt);
        hotelCitySp = findViewById(R.id.hotelCitySp);
        hotelAddressEdt = findViewById(R.id.hotelAddressEdt);
        chooseHotelImg = findViewById(R.id.chooseHotelImg);
        ownerNameEdt = findViewById(R.id.ownerNameEdt);
        ownerEmailEdt = findViewById(R.id.ownerEmailEdt);
        ownerMobileEdt = findViewById(R.id.ownerMobileEdt);
        ocountryCodePicekr = findViewById(R.id.ocountryCodePicekr);
        hotelMobileEdt = findViewById(R.id.hotelMobileEdt);
        hcountryCodePicekr = findViewById(R.id.hcountryCodePicekr);
        passwordEdt = findViewById(R.id.passwordEdt);
        setToolbar(mToolbar);
        getSupportActionBar().setTitle("Partner with us");

        // The same item layout serves the closed spinner and its dropdown rows.
        cityAdapter = new ArrayAdapter<>(this, R.layout.simple_spinner_dropdown_item_country, cityArrStr);
        cityAdapter.setDropDownViewResource(R.layout.simple_spinner_dropdown_item_country);
        hotelCitySp.setAdapter(cityAdapter);
        hotelCitySp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parentView, View selectedItemView,
                    int position, long id) {
                // Maps the tapped position back to an id through cityArr, which must have the same
                // length and order as cityArrStr.
                setSelectedCity(cityArr.get(position).getId());
            }

            @Override
            public void onNothingSelected(AdapterView<?> parentView) {
            }
        });
        chooseHotelImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // All three permissions must be granted. If any is missing, all three are
                // requested and no picker opens on this tap.
                if (!checkPermission()) {
                    requestPermission();
                } else {
                    selectImage("");
                }
            }
        });

        registerBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes the current stream field; a null stream means the request goes out
                // without an image part.
                submitRegistration(selected_img_ioStream);
            }
        });

        fetchCities();
    }

    /**
     * Returns true only when read-storage, write-storage and camera permissions are all granted.
     */
    private boolean checkPermission() {
        int resultRead =
            androidx.core.content.ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE);
        int resultWrite =
            androidx.core.content.ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        int resultCamera = androidx.core.content.ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA);
        return resultRead == PackageManager.PERMISSION_GRANTED && resultWrite == PackageManager.PERMISSION_GRANTED && resultCamera == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Asks for the same three permissions that checkPermission tests, tagged with request code
     * 200.
     */
    private void requestPermission() {
        androidx.core.app.ActivityCompat.requestPermissions(
            this,
            new String[]{
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA
            },
            PERMISSION_REQUEST_CODE
        );
    }

    /**
     * Drains the stream in chunks of up to 0xFFFF (65535) bytes until read returns -1. For
     * example, a 150000-byte image could arrive as 65535, 65535 and 18930 bytes, which are
     * appended in order to give one 150000-byte array. The stream is not closed here; the caller
     * does that.
     */
    public final byte[] getBytes(InputStream isStream) throws IOException {
        ByteArrayOutputStream os = new ByteArrayOutputStream();
        byte[] buffer = new byte[0xFFFF];
        int len;
        while ((len = isStream.read(buffer)) != -1) {
            os.write(buffer, 0, len);
        }
        return os.toByteArray();
    }

    private void submitRegistration(InputStream isStream) {
        // Stays null if no image was chosen or reading it throws IOException; the request is
        // still sent, just without that part.
        MultipartBody.Part multipartImage = null;
        // Shown before any work starts; each of the three callbacks below hides it again.
        showProgress(true);
        try {
            if (isStream != null) {
                byte[] image = getBytes(isStream);
                // Closed once read; a new stream over the same bytes serves a later retry.
                isStream.close();
                selected_img_ioStream = new ByteArrayInputStream(image);
                // Labelled JPEG whatever the source, which matches the re-encoded files that
                // onActivityResult writes.
                RequestBody requestImage =
                    RequestBody.create(MediaType.parse("image/jpeg"), image);
                // The form field is named image, and the filename comes from the most recent pick.
                multipartImage = MultipartBody.Part.createFormData("image", fileName, requestImage);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        //requestBody
        RequestBody hotel_flag = RequestBody.create(MediaType.parse("text/plain"), "1");
        RequestBody latitude = RequestBody.create(MediaType.parse("text/plain"), "0.0");
        RequestBody longitude = RequestBody.create(MediaType.parse("text/plain"), "0.0");
        RequestBody hotelName = RequestBody.create(MediaType.parse("text/plain"), hotelNameEdt.getText().toString());
        // Each country code picker supplies both the dialing code and the country name code for
        // its phone number.
        RequestBody h_ccode = RequestBody.create(MediaType.parse("text/plain"), hcountryCodePicekr.getSelectedCountryCode());
        RequestBody h_ccodename = RequestBody.create(MediaType.parse("text/plain"), hcountryCodePicekr.getSelectedCountryNameCode());
        RequestBody hotelMobile = RequestBody.create(MediaType.parse("text/plain"), hotelMobileEdt.getText().toString());
        // An empty string when no city has been selected.
        RequestBody cityId = RequestBody.create(MediaType.parse("text/plain"), selectedCity);
        RequestBody address = RequestBody.create(MediaType.parse("text/plain"), hotelAddressEdt.getText().toString());
        RequestBody hotelEmail = RequestBody.create(MediaType.parse("text/plain"), hotelEmailEdt.getText().toString());
        RequestBody ownerName = RequestBody.create(MediaType.parse("text/plain"), ownerNameEdt.getText().toString());
        RequestBody o_ccode = RequestBody.create(MediaType.parse("text/plain"), ocountryCodePicekr.getSelectedCountryCode());
        RequestBody o_ccodename = RequestBody.create(MediaType.parse("text/plain"), ocountryCodePicekr.getSelectedCountryNameCode());
        RequestBody ownerMobile = RequestBody.create(MediaType.parse("text/plain"), ownerMobileEdt.getText().toString());
        RequestBody password = RequestBody.create(MediaType.parse("text/plain"), passwordEdt.getText().toString());
        RequestBody ownerEmail = RequestBody.create(MediaType.parse("text/plain"), ownerEmailEdt.getText().toString());
        RequestBody language = RequestBody.create(MediaType.parse("text/plain"), "en");

        // The arguments to submitHotelReq are positional, so their order must match its parameter
        // list; the image part may be null.
        RestApis restApis = NetworkExtensionKt.getRestApis(false);
        NetworkExtensionKt.callApi(
            restApis.submitHotelReq(
                hotel_flag, latitude, longitude, hotelName, h_ccode, h_ccodename, hotelMobile, cityId, address, hotelEmail, ownerName, o_ccode, o_ccodename, ownerMobile, password, ownerEmail, language, multipartImage
            ),
            new CustomerDataResponseHandler(this),
            new Function1<String, Unit>() {
                @Override
                public Unit invoke(String it) {
                    showProgress(false);
                    ExtensionsKt.snackBarError(HotelPartnerRegActivity.this, it);
                    return Unit.INSTANCE;
                }
            },
            new kotlin.jvm.functions.Function0<Unit>() {
                @Override
                public Unit invoke() {
                    showProgress(false);
                    ExtensionsKt.noInternetSnackBar(HotelPartnerRegActivity.this);
                    return Unit.INSTANCE;
                }
            });
    }

    /**
     * Offers camera, gallery or cancel. The choice is matched by its label text, so renaming an
     * entry in items needs the same change in the comparisons below.
     */
    private void selectImage(String from) {
        final CharSequence[] items = {"Take Photo", "Choose from Library", "Cancel"};
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Add Photo!");
        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int item) {
                if (items[item].equals("Take Photo")) {
                    userChoosenTask = "Take Photo";
                    openCameraIntent();
                    dialog.dismiss();
                } else if (items[item].equals("Choose from Library")) {
                    userChoosenTask = "Choose from Library";
                    galleryIntent();
                    dialog.dismiss();
                } else if (items[item].equals("Cancel")) {
                    dialog.dismiss();
                }
            }
        });
        builder.create().show();
    }

    /**
     * The picked file comes back through onActivityResult with request code 1.
     */
    private void galleryIntent() {
        startActivityForResult(
            Intent.createChooser(getFileChooserIntent(), "Select File"),
            SELECT_FILE
        );
    }

    /**
     * Does nothing when no app can handle image capture. If the output file can't be created, it
     * returns before launching, so no camera result arrives.
     */
    private void openCameraIntent() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (intent.resolveActivity(getPackageManager()) != null) {
            photoFile = null;
            try {
                photoFile = createImageFile();
            } catch (IOException e) {
                e.printStackTrace();
                return;
            }
            // The authority is the package name plus .provider and must match a FileProvider
            // declared for this app. The camera writes the full picture to this URI.
            Uri providerFile = FileProvider.getUriForFile(
                this,
                getPackageName() + ".provider", photoFile);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, providerFile);
            startActivityForResult(intent, REQUEST_CAMERA);
        }
    }

    /**
     * Creates an empty .jpg in the app's external Pictures directory. createTempFile adds
     * generated characters between prefix and suffix, so repeated shots get distinct names.
     */
    private File createImageFile() throws IOException {
        String timeStamp =
            new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
        File image = File.createTempFile("IMG_obdatix", ".jpg", getExternalFilesDir(Environment.DIRECTORY_PICTURES));
        // Saved so the camera branch of onActivityResult can rebuild the file from this path.
        imageFilePath = image.getAbsolutePath();
        return image;
    }

    /**
     * Limits the picker to openable content of any image type.
     */
    private Intent getFileChooserIntent() {
        String[] items = {"image/*"};
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType(items[0]);
        intent.putExtra(Intent.EXTRA_MIME_TYPES, items);
        return intent;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results change nothing, so an earlier selection stays in place.
        if (resultCode == RESULT_OK) {
            if (requestCode == SELECT_FILE) {
                Uri uri = data.getData();
                try {
                    selected_img_bitmap = MediaStore.Images.Media.getBitmap(
                        getContentResolver(),
                        uri
                    );
                    // Opened before compression, so if any later step throws, this uncompressed
                    // stream remains the one submitted.
                    selected_img_ioStream = getContentResolver().openInputStream(data.getData());
                    // FileUtil.from yields a File for the content URI, which Compressor takes as
                    // input.
                    File file = FileUtil.from(this, uri);

                    fileName = file.getName();

                    // Target is the images folder in the cache directory, named after the source;
                    // for example, photo.jpg becomes <cache dir>/images/photo.jpg. A later pick
                    // with the same name overwrites it.
                    String uploadPath = getCacheDir().getPath() + File.separator + "images" + File.separator + file.getName();
                    File parentDir = new File(uploadPath).getParentFile();
                    // mkdirs creates the images folder on first use.
                    if (!parentDir.exists()) {
                        parentDir.mkdirs();
                    }

                    FileOutputStream out = null;
                    try {
                        out = new FileOutputStream(uploadPath);

                        // Scaled to at most 612 by 816 and re-encoded as JPEG at quality 80.
                        Bitmap compressedImage = new Compressor(this).setMaxWidth(612).setMaxHeight(816).compressToBitmap(file);
                        compressedImage.compress(
                            Bitmap.CompressFormat.JPEG,
                            80,
                            out
                        ); //Compression quality

                    } finally {
                        // Flushed and closed even when compression throws; out is null only if
                        // opening the target file failed.
                        if (out != null) {
                            out.flush();
                            out.close();
                        }
                    }

                    File compressedFile = new File(uploadPath);

                    // The original content stream is closed and replaced, so the upload carries
                    // the compressed file instead.
                    selected_img_ioStream.close();
                    selected_img_ioStream = new FileInputStream(compressedFile);
                    // The button label confirms that a file is ready.
                    chooseHotelImg.setText("File Selected...");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (requestCode == REQUEST_CAMERA) {
                try {
                    // Wraps imageFilePath, the file the camera wrote to, and runs it through the
                    // same cache-and-compress steps as the gallery branch.
                    File file = FileUtil.from(this, Uri.fromFile(new File(imageFilePath)));

                    fileName = file.getName();

                    String uploadPath = getCacheDir().getPath() + File.separator + "images" + File.separator + file.getName();
                    File parentDir = new File(uploadPath).getParentFile();
                    if (!parentDir.exists()) {
                        parentDir.mkdirs();
                    }

                    FileOutputStream out = null;
                    try {
                        out = new FileOutputStream(uploadPath);

                        Bitmap compressedImage = new Compressor(this).setMaxWidth(612).setMaxHeight(816).compressToBitmap(file);
                        compressedImage.compress(
                            Bitmap.CompressFormat.JPEG,
                            80,
                            out
                        ); //Compression quality

                    } finally {
                        if (out != null) {
                            out.flush();
                            out.close();
                        }
                    }

                    File compressedFile = new File(uploadPath);

                    // Overwrites the stream field with a stream over the compressed camera image.
                    selected_img_ioStream = new FileInputStream(compressedFile);

                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Loads the city list through the hotel request endpoint, with every field empty except the
     * language en. An error value of 1 appends the returned cities to both lists. Any other value
     * shows the server's message in a dialog whose OK only closes it.
     */
    private void fetchCities() {

        showProgress(true);
        NetworkExtensionKt.callApi(NetworkExtensionKt.getRestApis(false).submitHotelReqforCity(
            "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "en", ""
        ), new Function1<RequestModel.HotelRegRespo, Unit>() {
            @Override
            public Unit invoke(RequestModel.HotelRegRespo it) {
                showProgress(false);
                if (it.getError() == 1) {
                    // Both lists are appended to in the same order and never cleared here, which
                    // keeps their indexes aligned.
                    cityArr.addAll(it.getCity_arr());
                    for (RequestModel.CityArr cty : it.getCity_arr()) {
                        cityArrStr.add(cty.getName());
                    }
                    // With no cities the refresh is skipped, so the spinner stays empty and
                    // selectedCity stays blank.
                    if (cityArr.size() > 0) {
                        cityAdapter.notifyDataSetChanged();
                    }
                } else {
                    DialogDoubleButton dialog = new DialogDoubleButton(
                        HotelPartnerRegActivity.this,
                        null,
                        it.getError_msg(),
                        true,
                        null,
                        false);
                    dialog.okListener = new CityDataDismissListener();
                    dialog.messageDialog.dismiss();
                    dialog.okButton.setText("OK");
                    dialog.show();
                }
                return Unit.INSTANCE;
            }
        }, new Function1<String, Unit>() {
            @Override
            public Unit invoke(String it) {
                // Transport error: hides the progress indicator and shows the message in a
                // snackbar.
                showProgress(false);
                ExtensionsKt.snackBarError(HotelPartnerRegActivity.this, it);
                return Unit.INSTANCE;
            }
        }, new kotlin.jvm.functions.Function0<Unit>() {
            @Override
            public Unit invoke() {
                // No-connection path: the spinner stays empty.
                showProgress(false);
                ExtensionsKt.noInternetSnackBar(HotelPartnerRegActivity.this);
                return Unit.INSTANCE;
            }
        });
    }

    public final AppCompatButton getChooseHotelImg() {
        return chooseHotelImg;
    }

    public final ArrayAdapter<String> getCityAdapter() {
        return cityAdapter;
    }

    /**
     * Returns the live list, not a copy; any change must keep it aligned with cityArrStr.
     */
    public final ArrayList<RequestModel.CityArr> getCityArr() {
        return cityArr;
    }

    public final ArrayList<String> getCityArrStr() {
        return cityArrStr;
    }

    public final CountryCodePicker getHcountryCodePicekr() {
        return hcountryCodePicekr;
    }

    public final EditText getHotelAddressEdt() {
        return hotelAddressEdt;
    }

    public final Spinner getHotelCitySp() {
        return hotelCitySp;
    }

    public final EditText getHotelEmailEdt() {
        return hotelEmailEdt;
    }

    public final EditText getHotelMobileEdt() {
        return hotelMobileEdt;
    }

    public final EditText getHotelNameEdt() {
        return hotelNameEdt;
    }

    public final Toolbar getMToolbar() {
        return mToolbar;
    }

    public final CountryCodePicker getOcountryCodePicekr() {
        return ocountryCodePicekr;
    }

    public final EditText getOwnerEmailEdt() {
        return ownerEmailEdt;
    }

    public final EditText getOwnerMobileEdt() {
        return ownerMobileEdt;
    }

    public final EditText getOwnerNameEdt() {
        return ownerNameEdt;
    }

    public final EditText getPasswordEdt() {
        return passwordEdt;
    }

    public final AppCompatButton getRegisterBtn() {
        return registerBtn;
    }

    public final String getSelectedCity() {
        return selectedCity;
    }

    public final void setChooseHotelImg(AppCompatButton chooseHotelImg) {
        this.chooseHotelImg = chooseHotelImg;
    }

    public final void setCityAdapter(ArrayAdapter<String> cityAdapter) {
        this.cityAdapter = cityAdapter;
    }

    /**
     * Replacing this list without also replacing cityArrStr in the same order breaks the position
     * mapping in onItemSelected.
     */
    public final void setCityArr(ArrayList<RequestModel.CityArr> cityArr) {
        this.cityArr = cityArr;
    }

    /**
     * The adapter keeps the list it was built with, so the spinner does not show a list set here.
     */
    public final void setCityArrStr(ArrayList<String> cityArrStr) {
        this.cityArrStr = cityArrStr;
    }

    public final void setHcountryCodePicekr(CountryCodePicker hcountryCodePicekr) {
        this.hcountryCodePicekr = hcountryCodePicekr;
    }

    public final void setHotelAddressEdt(EditText hotelAddressEdt) {
        this.hotelAddressEdt = hotelAddressEdt;
    }

    public final void setHotelCitySp(Spinner hotelCitySp) {
        this.hotelCitySp = hotelCitySp;
    }

    public final void setHotelEmailEdt(EditText hotelEmailEdt) {
        this.hotelEmailEdt = hotelEmailEdt;
    }

    public final void setHotelMobileEdt(EditText hotelMobileEdt) {
        this.hotelMobileEdt = hotelMobileEdt;
    }

    public final void setHotelNameEdt(EditText hotelNameEdt) {
        this.hotelNameEdt = hotelNameEdt;
    }

    public final void setMToolbar(Toolbar mToolbar) {
        this.mToolbar = mToolbar;
    }

    public final void setOcountryCodePicekr(CountryCodePicker ocountryCodePicekr) {
        this.ocountryCodePicekr = ocountryCodePicekr;
    }

    public final void setOwnerEmailEdt(EditText ownerEmailEdt) {
        this.ownerEmailEdt = ownerEmailEdt;
    }

    public final void setOwnerMobileEdt(EditText ownerMobileEdt) {
        this.ownerMobileEdt = ownerMobileEdt;
    }

    public final void setOwnerNameEdt(EditText ownerNameEdt) {
        this.ownerNameEdt = ownerNameEdt;
    }

    public final void setPasswordEdt(EditText passwordEdt) {
        this.passwordEdt = passwordEdt;
    }

    public final void setRegisterBtn(AppCompatButton registerBtn) {
        this.registerBtn = registerBtn;
    }

    /**
     * Called by the spinner listener with the chosen city's id; submitRegistration sends the value
     * as cityId.
     */
    public final void setSelectedCity(String selectedCity) {
        this.selectedCity = selectedCity;
    }
}
